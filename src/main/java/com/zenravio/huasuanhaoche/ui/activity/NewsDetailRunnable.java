/*
 * Renders data.content from a news reply into the activity's WebView.
 */
package com.zenravio.huasuanhaoche.ui.activity;

import com.alibaba.fastjson.JSONObject;

class NewsDetailRunnable implements Runnable {
   final NewsDetailCallback callback;
   final JSONObject object;

   NewsDetailRunnable(NewsDetailCallback callback, JSONObject object) {
      this.callback = callback;
      this.object = object;
   }

   @Override
   public void run() {
      String s = object.getJSONObject("data").getString("content");
      // The content is treated as UTF-8 HTML, and a null base URL gives relative links nothing to
      // resolve against.
      callback.activity.webView.loadDataWithBaseURL(null, s, "text/html", "UTF-8", null);
   }
}
