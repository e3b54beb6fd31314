/*
 * Applies a bind-mobile reply on the UI thread: code 200 stores the token from data.token and
 * opens HomeActivity, and any other code shows the reply's msg as a toast.
 */
package com.zenravio.huasuanhaoche.ui.activity;

import com.alibaba.fastjson.JSONObject;
import com.zenravio.huasuanhaoche.utils.PrefsUtils;

class BindMobileResultUpdater  implements Runnable {
  final BindMobileCallback callback;
  final JSONObject res;

  BindMobileResultUpdater(BindMobileCallback owner, JSONObject res) {
    this.callback = owner;
    this.res = res;
  }

  @Override
  public void run() {

    if (res.getInteger("code") == 200) {
      // 保存token
      PrefsUtils.saveToken(callback.activity, res.getJSONObject("data").getString("token"));
      callback.activity.startActivity(HomeActivity.class);
    } else {
      callback.activity.showToast(res.getString("msg"));
    }
  }
}
