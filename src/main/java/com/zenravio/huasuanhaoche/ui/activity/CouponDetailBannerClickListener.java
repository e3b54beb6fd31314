/*
 * Uses the raw BGABanner.Delegate and ArrayList types, so the model and the list items are
 * untyped. The tapped model is not read; only its position matters.
 */
package com.zenravio.huasuanhaoche.ui.activity;

import android.view.View;

import androidx.annotation.Nullable;

import cn.bingoogolapple.bgabanner.BGABanner;

import java.util.ArrayList;

/**
 * On a banner tap, opens ImageActivity with the whole imageList, starting at the tapped position.
 */
class CouponDetailBannerClickListener implements BGABanner.Delegate {
    final CouponDetailBinder owner;
    final ArrayList imageList;
    CouponDetailBannerClickListener(CouponDetailBinder owner, ArrayList imageList) {
        this.owner = owner;
        this.imageList = imageList;
    }

    @Override
    public void onBannerItemClick(BGABanner banner, View itemView, @Nullable Object model, int position) {
        // The tapped position selects the starting image: position 0 opens the viewer at the first
        // entry of imageList.
        ImageActivity.start(owner.outer.activity, imageList, position);
    }
}
