/*
 * Handles the question-detail reply: on code 200 the parsed reply is posted to
 * QuestionDetailContentLoader on the UI thread of QuestionDetailActivity.
 */
package com.zenravio.huasuanhaoche.ui.activity;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.zenravio.huasuanhaoche.utils.HttpUtils;

import java.io.IOException;

import okhttp3.Response;

class QuestionDetailCallback  extends HttpUtils.Callback {
  final QuestionDetailActivity activity;

  QuestionDetailCallback(QuestionDetailActivity owner) {
    activity = owner;
  }

  @Override
  public void onResponse(Response response) throws IOException {
    String resBody = response.body().string();

    Log.i("---res questiondetail", "success: " + resBody);

    JSONObject res = JSONObject.parseObject(resBody);
    // Other codes are ignored without a message.
    if (res.getInteger("code") == 200) {
      activity.runOnUiThread(new QuestionDetailContentLoader(this, res));
    }

  }

  /**
   * Network failures are dropped here, leaving the page as it was.
   */
  @Override
  public void onFailure(IOException e) {

  }
}
