/*
 * fastjson TypeReference for OrderDetailBean that keeps the OrderDetailCallback passed to its
 * constructor.
 */
package com.zenravio.huasuanhaoche.ui.activity;

import com.alibaba.fastjson.TypeReference;
import com.zenravio.huasuanhaoche.entity.OrderDetailBean;

class OrderDetailType extends TypeReference<OrderDetailBean> {
    final OrderDetailCallback outer;

    OrderDetailType(OrderDetailCallback outer) {
        this.outer = outer;
    }
}
