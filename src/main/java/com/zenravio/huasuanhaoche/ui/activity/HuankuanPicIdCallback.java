/*
 * This is the middle step of a chain: the uploaded picture's id goes into HuankuanActivity.payId,
 * and then submitPayment is called. The loading dialog stays open across the chain and is closed
 * here only on a network failure or a non-200 code.
 */
package com.zenravio.huasuanhaoche.ui.activity;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenravio.huasuanhaoche.R;
import com.zenravio.huasuanhaoche.utils.HttpUtils;

import java.io.IOException;

import okhttp3.Response;

/**
 * Handles the picture upload reply. On 200 it stores the returned id and submits payment;
 * otherwise it closes the loading dialog and toasts the server msg.
 */
class HuankuanPicIdCallback extends HttpUtils.Callback {
   final HuankuanActivity activity;

   HuankuanPicIdCallback(HuankuanActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onFailure(IOException ioexception) {
      Log.i("---res", "error: " + ioexception);
      activity.loadingDialog.dismiss();
      activity.showToast(R.string.common_network);
   }

   @Override
   public void onResponse(Response response) throws IOException {
      String s = response.body().string();
      Log.i("---res picid", "success: " + s);
      JSONObject parseObject = JSON.parseObject(s);
      if (parseObject.getInteger("code") == 200) {
         JSONObject jsonobject = parseObject.getJSONObject("data");
         // Stored before submitPayment is called, so the id is in place when that method runs.
         activity.payId = jsonobject.getInteger("id");
         activity.submitPayment();
      } else {
         activity.loadingDialog.dismiss();
         activity.showToast(parseObject.getString("msg"));
      }
   }
}
