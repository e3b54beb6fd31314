/*
 * Captures the generic type OrderDetailBean.AddressBean as a fastjson TypeReference and keeps the
 * OrderDetailFillTask passed to its constructor.
 */
package com.zenravio.huasuanhaoche.ui.activity;

import com.alibaba.fastjson.TypeReference;
import com.zenravio.huasuanhaoche.entity.OrderDetailBean;

class AddressBeanType extends TypeReference<OrderDetailBean.AddressBean> {
    final OrderDetailFillTask outer;

    AddressBeanType(OrderDetailFillTask outer) {
        this.outer = outer;
    }
}
