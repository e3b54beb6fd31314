/*
 * This is the first step of the offline-payment chain. After the proof picture uploads, its id is
 * stored in payImageId and uploadPayImage is called. The loading dialog is closed here only on a
 * network failure or a non-200 code; on success it stays open while uploadPayImage runs.
 */
package com.zenravio.huasuanhaoche.ui.activity;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenravio.huasuanhaoche.R;
import com.zenravio.huasuanhaoche.utils.HttpUtils;

import java.io.IOException;

import okhttp3.Response;

class PayOfflinePicIdCallback extends HttpUtils.Callback {
   final PayOfflineActivity activity;

   PayOfflinePicIdCallback(PayOfflineActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onFailure(IOException e) {
      Log.i("---res", "error: " + e);
      activity.loadingDialog.dismiss();
      activity.showToast(R.string.common_network);
   }

   @Override
   public void onResponse(Response response) throws IOException {
      String res = response.body().string();
      Log.i("---res picid", "success: " + res);
      JSONObject result = JSON.parseObject(res);
      if (result.getInteger("code").intValue() == 200) {
         JSONObject data = result.getJSONObject("data");
         // The id is set before uploadPayImage is called, so it is in place when that method runs.
         activity.payImageId = data.getInteger("id");
         activity.uploadPayImage();
      } else {
         activity.loadingDialog.dismiss();
         activity.showToast(result.getString("msg"));
      }
   }
}
