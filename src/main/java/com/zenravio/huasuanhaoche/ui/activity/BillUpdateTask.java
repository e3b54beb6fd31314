/*
 * Copies the bill summary from the reply's data object into MyBillActivity's total, date and
 * period views, so it must run on the UI thread.
 */
package com.zenravio.huasuanhaoche.ui.activity;

import com.alibaba.fastjson.JSONObject;
import com.zenravio.huasuanhaoche.utils.StringUtils;

import java.text.DecimalFormat;

class BillUpdateTask implements Runnable {
    final BillCallback owner;
    final JSONObject data;
    BillUpdateTask(BillCallback owner, JSONObject data) {
        this.owner = owner;
        this.data = data;
    }

    @Override
    public void run() {
        JSONObject data1 = data.getJSONObject("data");
        // Groups the integer part in blocks of four with no decimals, e.g. 123456.7 prints
        // 12,3457.
        DecimalFormat priceFormat = new DecimalFormat(",####");
        float total_amount = Float.parseFloat(data1.getString("total_amount"));
        owner.activity.tv_total_amount.setText(priceFormat.format(total_amount));
        // An empty pay_date leaves the date view as it was; otherwise only its first ten
        // characters are shown.
        if(StringUtils.isNotEmpty(data1.getString("pay_date"))){
            owner.activity.tv_date.setText(data1.getString("pay_date").substring(0,10));
        }
        owner.activity.tv_periods.setText(data1.getString("periods")+"期");
    }
}
