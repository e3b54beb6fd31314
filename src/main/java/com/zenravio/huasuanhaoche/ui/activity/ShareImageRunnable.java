/*
 * Fills the invite screen from its info reply. data.android_share_image becomes posterUrl and
 * data.content becomes shareUrl, then the poster is loaded into iv_poster with rounded corners.
 */
package com.zenravio.huasuanhaoche.ui.activity;

import android.util.TypedValue;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;

class ShareImageRunnable implements Runnable {
    final InviteFriendInfoCallback callback;
    final JSONObject object;

    ShareImageRunnable(InviteFriendInfoCallback callback, JSONObject object) {
        this.callback = callback;
        this.object = object;
    }

    @Override
    public void run() {
        // A reply without a data object makes getJSONObject return null, and this line throws.
        callback.activity.posterUrl = object.getJSONObject("data").getString("android_share_image");
        callback.activity.shareUrl = object.getJSONObject("data").getString("content");
        // Poster with corners of 10dp
        Glide.with(callback.activity).load(callback.activity.posterUrl)
                .transform(new com.bumptech.glide.load.resource.bitmap.RoundedCorners((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10.0F, callback.activity.getResources().getDisplayMetrics())))
                .into(callback.activity.iv_poster);
    }
}
