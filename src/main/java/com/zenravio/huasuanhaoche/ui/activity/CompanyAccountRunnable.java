/*
 * Shows the company account, name and bank from a JSON result in the views of the activity that
 * HuankuanAddressCallback holds. It sets view text, so it must run on the UI thread.
 */
package com.zenravio.huasuanhaoche.ui.activity;

import com.alibaba.fastjson.JSONObject;

class CompanyAccountRunnable implements Runnable {

    final HuankuanAddressCallback owner;
    final JSONObject result;

    CompanyAccountRunnable(HuankuanAddressCallback owner, JSONObject result) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public void run() {
        owner.activity.tv_account.setText(result.getString("company_account"));
        owner.activity.tv_company.setText(result.getString("company_name"));
        owner.activity.tv_bank.setText(result.getString("company_bank"));
    }
}
