/*
 * Handles the company account reply on the repayment screen. On code 200 it passes the data object
 * to CompanyAccountRunnable through runOnUiThread. Failures and other codes are dropped with no
 * feedback.
 */
package com.zenravio.huasuanhaoche.ui.activity;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenravio.huasuanhaoche.utils.HttpUtils;

import java.io.IOException;

import okhttp3.Response;

class HuankuanAddressCallback extends HttpUtils.Callback {
   final HuankuanActivity activity;

   HuankuanAddressCallback(HuankuanActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onFailure(IOException ioexception) {
   }

   @Override
   public void onResponse(Response response) throws IOException {
      String s = response.body().string();
      // This log tag is shared with two other address handlers, so filtering by tag mixes their
      // output.
      Log.i("---res quhuoAddress", "success: " + s);
      JSONObject parseObject = JSON.parseObject(s);
      // A reply without "code" throws when the code is unboxed.
      if (parseObject.getInteger("code") == 200) {
         JSONObject jsonobject = parseObject.getJSONObject("data");
         activity.runOnUiThread(new CompanyAccountRunnable(this, jsonobject));
      }
   }
}
