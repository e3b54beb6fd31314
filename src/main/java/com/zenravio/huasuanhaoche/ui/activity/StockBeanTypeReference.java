/*
 * Gives fastjson the target type StockBean when StockParseRunnable parses the stock data string.
 */
package com.zenravio.huasuanhaoche.ui.activity;

import com.alibaba.fastjson.TypeReference;
import com.zenravio.huasuanhaoche.entity.StockBean;

class StockBeanTypeReference extends TypeReference<StockBean> {
    final StockParseRunnable outer;

    StockBeanTypeReference(StockParseRunnable stockParseRunnable) {
        this.outer = stockParseRunnable;
    }
}
