/*
 * Turns the bind-mobile HTTP reply into a JSON object and hands it to BindMobileResultUpdater on
 * the UI thread of the owning RegisterActivity; a transport failure is only logged.
 */
package com.zenravio.huasuanhaoche.ui.activity;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.zenravio.huasuanhaoche.utils.HttpUtils;

import java.io.IOException;

import okhttp3.Response;

class BindMobileCallback extends HttpUtils.Callback {
  final RegisterActivity activity;

  BindMobileCallback(RegisterActivity owner) {
    activity = owner;
  }

  @Override
  public void onResponse(Response response) throws IOException {
    String resBody = response.body().string();
    // 响应中含有 token，不写入日志
    Log.i("---res bindmobile", "success");
    JSONObject res = JSONObject.parseObject(resBody);
    // Every parsed reply is posted whatever its code, and the updater picks success or error.
    activity.runOnUiThread(new BindMobileResultUpdater(this, res));
  }

  @Override
  public void onFailure(IOException e) {
    Log.i("---res ", "error: " + e);
  }
}
