/*
 * Copies company_account, company_name and company_bank from data into PayOfflineActivity fields,
 * then shows them in the three text views.
 */
package com.zenravio.huasuanhaoche.ui.activity;

import com.alibaba.fastjson.JSONObject;

class PayOfflineCompanyRunnable implements Runnable {
   final PayOfflineCompanyCallback callback;
   final JSONObject object;

   PayOfflineCompanyRunnable(PayOfflineCompanyCallback callback, JSONObject object) {
      this.callback = callback;
      this.object = object;
   }

   @Override
   public void run() {
      // The fields are set first, so the activity can read these values after the views are
      // filled.
      callback.activity.accountNumber = object.getString("company_account");
      callback.activity.companyName = object.getString("company_name");
      callback.activity.bankName = object.getString("company_bank");
      callback.activity.tv_account.setText(callback.activity.accountNumber);
      callback.activity.tv_company.setText(callback.activity.companyName);
      callback.activity.tv_bank.setText(callback.activity.bankName);
   }
}
