/*
 * Binds each banner item by having Glide load the model's URL into the item's ImageView,
 * center-cropped and without a transition animation, using the activity reached through the
 * holder's callback.
 */
package com.zenravio.huasuanhaoche.ui.activity;

import android.widget.ImageView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.bumptech.glide.Glide;
import com.zenravio.huasuanhaoche.entity.HomeBannerBean;

class BannerImageLoader implements BGABanner.Adapter<ImageView,HomeBannerBean>{
    final CarDetailUiUpdater holder;

    BannerImageLoader(CarDetailUiUpdater holder) {
        this.holder = holder;
    }

    @Override
    public void fillBannerItem(BGABanner banner, ImageView itemView, HomeBannerBean model, int position) {
        Glide.with(holder.callback.activity).load(model.getUrl()).centerCrop().dontAnimate().into(itemView);
    }
}
