/*
 * Reaches the activity through holder.callback.activity, so every link in that chain must still be
 * set when a banner item is tapped.
 */
package com.zenravio.huasuanhaoche.ui.activity;

import android.view.View;

import cn.bingoogolapple.bgabanner.BGABanner;

import java.util.ArrayList;

/**
 * Opens the full-screen image viewer at the tapped position. It ignores the banner model and uses
 * the image list it holds.
 */
class CarDetailBannerClickListener implements BGABanner.Delegate<View,Object>{
    final CarDetailUiUpdater holder;
    final ArrayList images;

    CarDetailBannerClickListener(CarDetailUiUpdater holder, ArrayList arrayList){
        this.holder = holder;
        this.images = arrayList;
    }

    @Override
    public void onBannerItemClick(BGABanner banner, View itemView, @androidx.annotation.Nullable Object model, int position) {
        // position indexes images directly, so the banner pages and this list must have the same
        // order and length: tapping position 2 opens the third image.
        ImageActivity.start(holder.callback.activity,images,position);
    }
}
