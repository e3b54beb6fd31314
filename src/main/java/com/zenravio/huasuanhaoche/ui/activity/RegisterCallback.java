/*
 * Handles the register reply for RegisterActivity: the body is parsed and posted to
 * RegisterResultUpdater on the UI thread whatever its code, and a transport failure is only
 * logged.
 */
package com.zenravio.huasuanhaoche.ui.activity;

import android.util.Log;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.zenravio.huasuanhaoche.utils.HttpUtils;

import java.io.IOException;

import okhttp3.Response;

class RegisterCallback extends HttpUtils.Callback {
  final RegisterActivity activity;

  RegisterCallback(RegisterActivity owner) {
    activity = owner;
  }

  @Override
  public void onResponse(Response response) throws IOException, JSONException {
    String resBody = response.body().string();
    // 响应中含有 token，不写入日志
    Log.i("---res register", "success");
    // A body that is not valid JSON raises a fastjson JSONException, which onResponse declares.
    JSONObject res = JSONObject.parseObject(resBody);
    activity.runOnUiThread(new RegisterResultUpdater(this, res));
  }

  @Override
  public void onFailure(IOException e) {
    Log.i("---res register", "error: " + e);
  }
}
