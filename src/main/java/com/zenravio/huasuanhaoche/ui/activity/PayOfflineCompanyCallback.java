/*
 * Fetches the company bank details shown on the offline payment screen. On code 200 only the data
 * object is posted to PayOfflineCompanyRunnable on the UI thread. A failure toasts the network
 * string, and another code is ignored.
 */
package com.zenravio.huasuanhaoche.ui.activity;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenravio.huasuanhaoche.R;
import com.zenravio.huasuanhaoche.utils.HttpUtils;

import java.io.IOException;

import okhttp3.Response;

class PayOfflineCompanyCallback extends HttpUtils.Callback {
   final PayOfflineActivity activity;

   PayOfflineCompanyCallback(PayOfflineActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onFailure(IOException e) {
      activity.showToast(R.string.common_network);
   }

   @Override
   public void onResponse(Response response) throws IOException {
      String res = response.body().string();
      // This log tag is shared with the other address handlers.
      Log.i("---res quhuoAddress", "success: " + res);
      JSONObject result = JSON.parseObject(res);
      if (result.getInteger("code").intValue() == 200) {
         JSONObject data = result.getJSONObject("data");
         activity.runOnUiThread(new PayOfflineCompanyRunnable(this, data));
      }
   }
}
