/*
 * fastjson TypeReference for CarDetailBean that keeps the GoodsDetailCallback it was constructed
 * with.
 */
package com.zenravio.huasuanhaoche.ui.activity;

import com.alibaba.fastjson.TypeReference;
import com.zenravio.huasuanhaoche.entity.CarDetailBean;

class CarDetailType extends TypeReference<CarDetailBean> {
    final GoodsDetailCallback outer;

    CarDetailType(GoodsDetailCallback outer) {
        this.outer = outer;
    }
}
