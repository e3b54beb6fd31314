package com.zenravio.huasuanhaoche.ui.activity;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.zenravio.huasuanhaoche.utils.HttpUtils;

import java.io.IOException;

import okhttp3.Response;

class InviteShareInfoCallback extends HttpUtils.Callback {

  final InviteShareActivity activity;

  InviteShareInfoCallback(InviteShareActivity owner) {
    activity = owner;
  }

  @Override
  public void onResponse(Response response) throws IOException {
    String resBody = response.body().string();

    Log.i("---res", "success: " + resBody);

    JSONObject res = JSONObject.parseObject(resBody);
    if (res.getInteger("code") == 200) {
      // Posted through getActivity() because this screen is a fragment. The update may run before
      // shareBitmap is set below.
      activity.getActivity().runOnUiThread(new InviteShareUpdater(this, res));
      // shareBitmap stays null if the download fails, and sharing then does nothing.
      activity.shareBitmap = InviteShareActivity.downloadBitmap(res.getJSONObject("data").getString("android_share_image"));
    }
  }

  @Override
  public void onFailure(IOException e) {

  }
}
