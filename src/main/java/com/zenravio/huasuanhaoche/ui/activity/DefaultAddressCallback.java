/*
 * Handles the default-address reply for ConfigOrderActivity: on code 200 the data is parsed with
 * AddressType into selectedAddress and ConfigOrderAddressUpdater is posted to draw it; other codes
 * are ignored and failures only logged.
 */
package com.zenravio.huasuanhaoche.ui.activity;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenravio.huasuanhaoche.utils.HttpUtils;

import java.io.IOException;

import okhttp3.Response;

class DefaultAddressCallback extends HttpUtils.Callback {
  final ConfigOrderActivity activity;

  DefaultAddressCallback(ConfigOrderActivity owner) {
    activity = owner;
  }

  @Override
  public void onResponse(Response response) throws IOException {
    String resBody = response.body().string();
    Log.i("---res defaultaddress", "success: " + resBody);
    JSONObject res = JSONObject.parseObject(resBody);
    if (res.getInteger("code") == 200) {
      // selectedAddress is assigned before the post because the updater reads it from the activity
      // rather than taking it as an argument.
      activity.selectedAddress = JSON.parseObject(res.getString("data"), new AddressType(this));
      Log.i("---res", "success: " + JSON.toJSONString(activity.selectedAddress));
      activity.runOnUiThread(new ConfigOrderAddressUpdater(this));
    }
  }

  @Override
  public void onFailure(IOException e) {
    Log.i("---res defaultadress", "error: " + e);
  }
}
