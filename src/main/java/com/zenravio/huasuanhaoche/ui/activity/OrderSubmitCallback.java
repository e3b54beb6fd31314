/*
 * Handles the order-submit reply for ConfigOrderActivity by code: 200 posts PayOfflineStarter with
 * the returned order_id, 403 shows msg and opens TuiGuangMaActivity with flag 2, and any other
 * code shows msg; a failure shows the network toast.
 */
package com.zenravio.huasuanhaoche.ui.activity;

import android.content.Intent;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.zenravio.huasuanhaoche.R;
import com.zenravio.huasuanhaoche.utils.HttpUtils;

import java.io.IOException;

import okhttp3.Response;

class OrderSubmitCallback extends HttpUtils.Callback {
  final ConfigOrderActivity activity;

  OrderSubmitCallback(ConfigOrderActivity owner) {
    activity = owner;
  }

  @Override
  public void onResponse(Response response) throws IOException {
    String resBody = response.body().string();

    Log.i("---res", "success: " + resBody);

    JSONObject res = JSONObject.parseObject(resBody);
    if (res.getInteger("code") == 200) {
      String orderId = res.getJSONObject("data").getString("order_id");
      // The order id is pulled out here, so the runnable needs nothing else from the reply.
      this.activity.runOnUiThread(new PayOfflineStarter(this, orderId));
    } else if (res.getInteger("code") == 403) {
      activity.showToast(res.getString("msg"));
      Intent intent = new Intent(activity, TuiGuangMaActivity.class);
      intent.putExtra("flag", 2);
      activity.startActivity(intent);
    } else {
      activity.showToast(res.getString("msg"));
    }
  }

  @Override
  public void onFailure(IOException e) {
    activity.showToast(R.string.common_network);
  }

}
