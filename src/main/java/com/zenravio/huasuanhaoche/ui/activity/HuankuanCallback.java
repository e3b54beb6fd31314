/*
 * Handles the reply to the repayment submission. Both handlers close the loading dialog. Code 200
 * posts HuankuanSuccessRunnable with the whole reply to the UI thread, any other code toasts the
 * server msg, and a network failure toasts the common network string.
 */
package com.zenravio.huasuanhaoche.ui.activity;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenravio.huasuanhaoche.R;
import com.zenravio.huasuanhaoche.utils.HttpUtils;

import java.io.IOException;

import okhttp3.Response;

class HuankuanCallback extends HttpUtils.Callback {
   final HuankuanActivity activity;

   HuankuanCallback(HuankuanActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onFailure(IOException ioexception) {
      activity.loadingDialog.dismiss();
      activity.showToast(R.string.common_network);
   }

   @Override
   public void onResponse(Response response) throws IOException {
      String s = response.body().string();
      Log.i("---res huankuan", "success: " + s);
      JSONObject jsonobject = JSON.parseObject(s);
      // The dialog is dismissed before the code check, so neither branch needs to do it.
      activity.loadingDialog.dismiss();
      if (jsonobject.getInteger("code") == 200) {
         activity.runOnUiThread(new HuankuanSuccessRunnable(this, jsonobject));
      } else {
         activity.showToast(jsonobject.getString("msg"));
      }
   }
}
