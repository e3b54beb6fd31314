/*
 * Handles the register screen's SMS code reply: the body is logged and parsed as JSON, then either
 * the countdown starts on the UI thread or the server message is shown as a toast.
 */
package com.zenravio.huasuanhaoche.ui.activity;

import android.util.Log;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.zenravio.huasuanhaoche.utils.HttpUtils;

import java.io.IOException;

import okhttp3.Response;

class RegisterSmsCallback extends HttpUtils.Callback {
  final RegisterActivity activity;

  RegisterSmsCallback(RegisterActivity owner) {
    activity = owner;
  }

  @Override
  public void onResponse(Response response) throws IOException, JSONException {
    // The body can be read once, so it is stored as a string for both the log and the parse.
    String resBody = response.body().string();
    Log.i("---res sendSms", "success: " + resBody);
    JSONObject res = JSONObject.parseObject(resBody);
    if (res.getInteger("code") == 200) {
      // Only a successful send starts the countdown; any other code shows the server's msg
      // instead.
      activity.runOnUiThread(() -> activity.mCountdownView.start());
    } else {
      activity.showToast(res.getString("msg"));
    }
  }

  @Override
  public void onFailure(IOException e) {
    // A network failure is only logged, so the user sees no message.
    Log.i("---res sendSms", "error: " + e);
  }
}
