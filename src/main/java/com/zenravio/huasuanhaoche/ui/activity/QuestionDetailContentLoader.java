/*
 * Shows the HTML in data.content in the activity's WebView on the UI thread.
 */
package com.zenravio.huasuanhaoche.ui.activity;

import com.alibaba.fastjson.JSONObject;

class QuestionDetailContentLoader implements Runnable{
  final QuestionDetailCallback callback;
  final JSONObject res;

  QuestionDetailContentLoader(QuestionDetailCallback owner, JSONObject res) {
    this.callback = owner;
    this.res = res;
  }

  @Override
  public void run() {
    // A null base URL makes the page load against about:blank.
    String content = this.res.getJSONObject("data").getString("content");
    // 显示内容
    callback.activity.webView.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
  }
}
