/*
 * Turns the stock reply's data string into a StockBean and gives that same bean to a new stock
 * adapter and a new sales adapter. Both adapters are stored on the activity and set on its two
 * lists.
 */
package com.zenravio.huasuanhaoche.ui.activity;

import app.ui.adapter.StockAdapter;
import app.ui.adapter.StockSalesAdapter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenravio.huasuanhaoche.entity.StockBean;

class StockParseRunnable implements Runnable {
    final JSONObject object;
    final StockCallback outer;

    StockParseRunnable(StockCallback stockCallback, JSONObject result) {
        this.outer = stockCallback;
        this.object = result;
    }

    @Override
    public void run() {
        StockBean stockBean = JSON.parseObject(this.object.getString("data"), new StockBeanTypeReference(this));
        this.outer.activity.salesAdapter = new StockSalesAdapter(this.outer.activity, stockBean);
        this.outer.activity.stockAdapter = new StockAdapter(this.outer.activity, stockBean);
        // Both adapters are rebuilt on every run, replacing any earlier ones on the activity.
        this.outer.activity.rv_jianmian.setAdapter(this.outer.activity.stockAdapter);
        this.outer.activity.rv_xiaoshou.setAdapter(this.outer.activity.salesAdapter);
    }
}
