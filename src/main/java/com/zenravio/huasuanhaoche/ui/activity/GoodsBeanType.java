/*
 * fastjson TypeReference for OrderDetailBean.GoodsBean that keeps the OrderDetailFillTask passed
 * to its constructor.
 */
package com.zenravio.huasuanhaoche.ui.activity;

import com.alibaba.fastjson.TypeReference;
import com.zenravio.huasuanhaoche.entity.OrderDetailBean;

class GoodsBeanType extends TypeReference<OrderDetailBean.GoodsBean> {
    final OrderDetailFillTask outer;

    GoodsBeanType(OrderDetailFillTask outer) {
        this.outer = outer;
    }
}
