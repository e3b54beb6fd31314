package com.zenravio.huasuanhaoche.ui.activity;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.zenravio.huasuanhaoche.R;
import com.zenravio.huasuanhaoche.utils.HttpUtils;

import java.io.IOException;

import okhttp3.Response;

class InviteShareInfoCallback extends HttpUtils.Callback {

  final InviteShareFragment fragment;

  InviteShareInfoCallback(InviteShareFragment owner) {
    fragment = owner;
  }

  @Override
  public void onResponse(Response response) throws IOException {
    String resBody = response.body().string();

    Log.i("---res", "success: " + resBody);

    JSONObject res = JSONObject.parseObject(resBody);
    if (res.getInteger("code") == 200) {
      // Posted through the activity the fragment was attached to, which is kept after the user
      // leaves. The update may run before shareBitmap is set below.
      fragment.getAttachActivity().runOnUiThread(new InviteShareUpdater(this, res));
      // shareBitmap stays null if the download fails, and sharing then does nothing.
      fragment.shareBitmap = InviteShareFragment.downloadBitmap(res.getJSONObject("data").getString("android_share_image"));
    }
  }

  @Override
  public void onFailure(IOException e) {
    fragment.showToast(R.string.common_network);
  }
}
