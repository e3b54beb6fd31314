/*
 * Runnable that AccountInfoCallback posts to the UI thread after a 200 reply. It reads
 * data.account from the parsed reply, divides four amounts by 10000, and writes each one to a text
 * view of the owner's AccountActivity with two decimals.
 */
package com.zenravio.huasuanhaoche.ui.activity;

import com.alibaba.fastjson.JSONObject;

import java.text.DecimalFormat;

class AccountBalanceUpdater implements Runnable {

    final AccountInfoCallback owner;
    final JSONObject json;

    AccountBalanceUpdater(AccountInfoCallback owner, JSONObject json) {
        this.owner = owner;
        this.json = json;
    }

    @Override
    public void run() {
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        JSONObject data = json.getJSONObject("data");
        JSONObject account = data.getJSONObject("account");

        //账户余额
        float usable = account.getFloat("usable") / 10000;
        //累计收益
        float total = account.getFloat("total") / 10000;
        //不可用余额
        float disabled = account.getFloat("disabled") / 10000;
        //未结算
        float unsettled = account.getFloat("unsettled") / 10000;

        // The views are reached through owner.activity. For example, a usable of 123456 becomes
        // 12.3456 and is shown as 12.35 by the 0.00 pattern.
        owner.activity.tv_price.setText(decimalFormat.format(usable));
        owner.activity.tv_total.setText(decimalFormat.format(total));
        owner.activity.tv_already.setText(decimalFormat.format(disabled));
        owner.activity.tv_no.setText(decimalFormat.format(unsettled));
    }
}
