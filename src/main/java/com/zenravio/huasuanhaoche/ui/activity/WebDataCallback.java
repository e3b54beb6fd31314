/*
 * Loads page content. On code 200, data.content is stored in pageTitle. WebContentLoader is then
 * posted for every reply that parses, so a non-200 reply re-renders whatever pageTitle already
 * held.
 */
package com.zenravio.huasuanhaoche.ui.activity;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenravio.huasuanhaoche.utils.HttpUtils;

import java.io.IOException;

import okhttp3.Response;

class WebDataCallback extends HttpUtils.Callback {
   final WebViewActivity activity;

   WebDataCallback(WebViewActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onFailure(IOException e) {
   }

   @Override
   public void onResponse(Response response) throws IOException {
      String res = response.body().string();
      Log.i("---res getWebData", "success: " + res);
      JSONObject result = JSON.parseObject(res);
      if (result.getInteger("code").intValue() == 200) {
         JSONObject data = result.getJSONObject("data");
         // Written before the post, so the loader reads the new value.
         activity.pageTitle = data.getString("content");
      }

      activity.runOnUiThread(new WebContentLoader(this));
   }
}
