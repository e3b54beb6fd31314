/*
 * Applies a register reply on the UI thread: code 200 saves data.token and opens HomeActivity, and
 * any other code shows msg in a ToastDialog.
 */
package com.zenravio.huasuanhaoche.ui.activity;

import com.alibaba.fastjson.JSONObject;
import com.zenravio.huasuanhaoche.ui.dialog.ToastDialog;
import com.zenravio.huasuanhaoche.utils.PrefsUtils;

class RegisterResultUpdater implements Runnable {
  final RegisterCallback callback;
  final JSONObject res;

  RegisterResultUpdater(RegisterCallback owner, JSONObject res) {
    this.callback = owner;
    this.res = res;
  }

  @Override
  public void run() {

    if (res.getInteger("code") == 200) {
      PrefsUtils.saveToken(callback.activity, res.getJSONObject("data").getString("token"));
      callback.activity.startActivity(HomeActivity.class);
    } else {
      // Unlike the plain toast after binding a mobile, failures here use the error-type
      // ToastDialog.
      new ToastDialog.ToastDialogBuilder(callback.activity).setType(ToastDialog.Type.ERROR).setMessage(res.getString("msg")).show();
    }

  }
}
