/*
 * Takes a parsed reply and writes into its owner's activity fields tv_money and costId; it reads
 * data.amount and data.id only on code 200.
 */
package com.zenravio.huasuanhaoche.ui.activity;

import com.alibaba.fastjson.JSONObject;

/**
 * Applies the fee lookup result. On 200 it shows the amount and keeps its id for the application.
 */
class ApplyDlsCostRunnable implements Runnable{
    final ApplyDlsCallback owner;
    final JSONObject result;

    ApplyDlsCostRunnable(ApplyDlsCallback applyDlsCallback, JSONObject result) {
        this.owner=applyDlsCallback;
        this.result=result;
    }

    @Override
    public void run() {
        // A reply without "code" unboxes null here and throws.
        if(result.getInteger("code")==200){
            // On 200, data must be present: a null data object throws here, before costId is
            // touched.
            owner.activity.tv_money.setText(result.getJSONObject("data").getString("amount"));
            // costId comes only from a 200 response; on other codes it keeps its previous value.
            owner.activity.costId=result.getJSONObject("data").getInteger("id");

        }else {
            owner.activity.showToast(result.getString("msg"));
        }
    }
}
