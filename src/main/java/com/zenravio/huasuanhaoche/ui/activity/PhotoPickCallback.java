/*
 * Receives the photo picked for one of the four card ImageViews. It loads the path into that view
 * with Glide and stores the path in the activity field that matches the view's id; the submit step
 * later checks and uploads these fields. Cancelling does nothing.
 */
package com.zenravio.huasuanhaoche.ui.activity;

import android.widget.ImageView;

import com.zenravio.huasuanhaoche.R;
import com.zenravio.huasuanhaoche.http.glide.GlideHelper;

import java.util.List;

// 证件照选择回调
class PhotoPickCallback implements PhotoActivity.PhotoCallback {
    final UploadPersonalInfoActivity activity;
    final ImageView imageView;

    PhotoPickCallback(UploadPersonalInfoActivity activity, ImageView imageView) {
        this.activity = activity;
        this.imageView = imageView;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onPhotosSelected(List<String> photos) {
        // Only the first selected photo is used; an empty list throws here.
        String photo = photos.get(0);
        GlideHelper.with(activity).load(photo).into(imageView);
        switch (imageView.getId()) {
            case R.id.iv_card_zheng:
                activity.zhengUrl = photo;
                break;
            case R.id.iv_card_fan:
                activity.fanUrl = photo;
                break;
            case R.id.iv_card_shou:
                activity.shouUrl = photo;
                break;
            case R.id.iv_card_jia:
                activity.jiaUrl = photo;
                break;
        }
    }
}
