/*
 * Resizes the info ImageView's height once Glide has the drawable, so the image fills the view's
 * inner width at its own aspect ratio.
 */
package com.zenravio.huasuanhaoche.ui.activity;

import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

class ImageSizeListener implements RequestListener<Drawable> {
    final CouponDetailBinder owner;

    ImageSizeListener(CouponDetailBinder owner) {
        this.owner = owner;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        ViewGroup.LayoutParams layoutParams = owner.outer.activity.iv_info_image.getLayoutParams();
        ///宽度缩放比例
        //当获取到上述加载资源,获取外层布局的ImageView的宽度
        float scaleWidth = (float) (owner.outer.activity.iv_info_image.getWidth() - owner.outer.activity.iv_info_image.getPaddingLeft() - owner.outer.activity.iv_info_image.getPaddingRight()) / resource.getIntrinsicWidth();
        //缩放高度
        layoutParams.height = Math.round(resource.getIntrinsicHeight() * scaleWidth) + owner.outer.activity.iv_info_image.getPaddingTop() + owner.outer.activity.iv_info_image.getPaddingBottom();

        owner.outer.activity.iv_info_image.setLayoutParams(layoutParams);
        // Returning false lets Glide go on and set the drawable on the target as usual.
        return false;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        // Returning false also keeps Glide's own failure handling, and the view's height stays
        // unchanged.
        return false;
    }
}
