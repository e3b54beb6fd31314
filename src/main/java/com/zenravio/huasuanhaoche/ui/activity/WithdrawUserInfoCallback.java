/*
 * Loads user info for WithdrawActivity: on code 200 the data is parsed with UserInfoType into
 * userInfo and WithdrawDisplayRunnable is posted to show it; other codes are ignored and failures
 * only logged.
 */
package com.zenravio.huasuanhaoche.ui.activity;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenravio.huasuanhaoche.utils.HttpUtils;

import java.io.IOException;

import okhttp3.Response;

class WithdrawUserInfoCallback extends HttpUtils.Callback {
  final WithdrawActivity activity;

  WithdrawUserInfoCallback(WithdrawActivity owner) {
    activity = owner;
  }

  @Override
  public void onResponse(Response response) throws IOException {
    String resBody = response.body().string();
    Log.i("---res", "getUserInfo: " + resBody);
    JSONObject res = JSONObject.parseObject(resBody);
    if (res.getInteger("code") == 200) {
      // userInfo is assigned before the post because the runnable gets only this callback, not the
      // data.
      this.activity.userInfo = JSON.parseObject(res.getString("data"), new UserInfoType(this));
      this.activity.runOnUiThread(new WithdrawDisplayRunnable(this));
    }
  }

  @Override
  public void onFailure(IOException e) {
    Log.i("---res getuserinfo", "error: " + e);
  }
}
