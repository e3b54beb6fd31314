/*
 * Glide listener that resizes the activity's iv_info_image once the drawable is ready. Its height
 * is set so the image keeps its aspect ratio at the view's current width. Both methods return
 * false, so Glide still puts the resource or the failure drawable on the target itself.
 */
package com.zenravio.huasuanhaoche.ui.activity;

import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

class InfoImageSizeListener implements RequestListener<Drawable> {
    final CarDetailUiUpdater outer;

    InfoImageSizeListener(CarDetailUiUpdater outer) {
        this.outer = outer;
    }

    @Override
    public boolean onLoadFailed(@androidx.annotation.Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        ViewGroup.LayoutParams layoutParams = outer.callback.activity.iv_info_image.getLayoutParams();
        // 根据 ImageView 宽的比例缩放控件的高
        float scale = (float) (outer.callback.activity.iv_info_image.getWidth() - outer.callback.activity.iv_info_image.getPaddingLeft() - outer.callback.activity.iv_info_image.getPaddingRight()) / resource.getIntrinsicWidth();
        // Example: a view 1080 wide with no padding and a 540x300 image gives scale 2.0 and a
        // height of 600; the vertical padding is then added on top.
        layoutParams.height = Math.round(resource.getIntrinsicHeight() * scale) + outer.callback.activity.iv_info_image.getPaddingTop() + outer.callback.activity.iv_info_image.getPaddingBottom();
        outer.callback.activity.iv_info_image.setLayoutParams(layoutParams);
        return false;
    }
}
