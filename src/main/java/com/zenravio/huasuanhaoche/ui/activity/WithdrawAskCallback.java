/*
 * Handles the reply to the withdrawal request. Both outcomes toast the server msg, and only code
 * 200 goes on to HomeActivity with CLEAR_TOP. A network failure is ignored with no feedback, and
 * the work runs directly in onResponse without runOnUiThread.
 */
package com.zenravio.huasuanhaoche.ui.activity;

import android.content.Intent;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenravio.huasuanhaoche.utils.HttpUtils;

import java.io.IOException;

import okhttp3.Response;

class WithdrawAskCallback extends HttpUtils.Callback {
   final WithdrawActivity activity;

   WithdrawAskCallback(WithdrawActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onFailure(IOException e) {
   }

   @Override
   public void onResponse(Response response) throws IOException {
      String res = response.body().string();
      JSONObject result = JSON.parseObject(res);
      Log.i("---res askfor", "success: " + res);
      if (result.getInteger("code").intValue() == 200) {
         activity.showToast(result.getString("msg"));
         Intent intent = new Intent(activity, HomeActivity.class);
         // CLEAR_TOP closes the screens stacked above an existing HomeActivity.
         intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
         activity.startActivity(intent);
      } else {
         activity.showToast(result.getString("msg"));
      }
   }
}
