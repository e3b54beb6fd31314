/*
 * Applies the invite-share reply to InviteShareFragment on the UI thread: it stores the share
 * image URL, text and invite code from data, loads the image into iv_poster with rounded corners
 * and shows the code in tv_code.
 */
package com.zenravio.huasuanhaoche.ui.activity;

import android.util.TypedValue;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

class InviteShareUpdater implements Runnable{
  final InviteShareInfoCallback callback;
  final JSONObject res;

  InviteShareUpdater(InviteShareInfoCallback owner, JSONObject res) {
    this.callback = owner;
    this.res = res;
  }

  @Override
  public void run() {
    // A fragment the user has left has no context to load the poster into.
    if (!callback.fragment.isAdded()) return;
    this.callback.fragment.shareImageUrl = this.res.getJSONObject("data").getString("android_share_image");
    this.callback.fragment.shareContent = this.res.getJSONObject("data").getString("content");
    this.callback.fragment.inviteCode = this.res.getJSONObject("data").getString("code");

    // Glide.with(fragment) ties the load to the fragment's lifecycle; the corner radius is 10 dp
    // in pixels, truncated to int, so at density 2.75 it is 27.5, giving 27 px.
    RequestBuilder rlb = Glide.with(this.callback.fragment)
      .load(this.callback.fragment.shareImageUrl).transform(new com.bumptech.glide.load.resource.bitmap.RoundedCorners((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, this.callback.fragment.getResources().getDisplayMetrics())));
    rlb.into(callback.fragment.iv_poster);

    // 填充邀请码
    callback.fragment.tv_code.setText(callback.fragment.inviteCode);

  }
}
