/*
 * Handles the invite-friend info reply: on code 200 it posts ShareImageRunnable with the parsed
 * reply to the UI thread and then downloads the share image into posterBitmap; a failure shows the
 * network toast.
 */
package com.zenravio.huasuanhaoche.ui.activity;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.zenravio.huasuanhaoche.R;
import com.zenravio.huasuanhaoche.utils.HttpUtils;

import java.io.IOException;

import okhttp3.Response;

class InviteFriendInfoCallback extends HttpUtils.Callback {
  final InviteFriendActivity activity;

  InviteFriendInfoCallback(InviteFriendActivity owner) {
    activity = owner;
  }

  @Override
  public void onResponse(Response response) throws IOException {
    String resBody = response.body().string();

    Log.i("---res", "success: " + resBody);

    JSONObject res = JSONObject.parseObject(resBody);
    if (res.getInteger("code") == 200) {
      this.activity.runOnUiThread(new ShareImageRunnable(this, res)
      );
      // The download starts after the post, so the runnable may run before posterBitmap is set.
      this.activity.posterBitmap = InviteFriendActivity.fetchBitmap(res.getJSONObject("data")
        .getString("android_share_image"));
    }
  }

  @Override
  public void onFailure(IOException e) {
    activity.showToast(R.string.common_network);
  }
}
