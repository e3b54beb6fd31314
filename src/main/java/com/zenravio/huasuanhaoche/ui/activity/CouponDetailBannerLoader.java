/*
 * Implements the BGABanner adapter, which is called with each page's view and its HomeBannerBean;
 * the model's URL picks the image.
 */
package com.zenravio.huasuanhaoche.ui.activity;

import android.widget.ImageView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.bumptech.glide.Glide;
import com.zenravio.huasuanhaoche.entity.HomeBannerBean;

/**
 * Fills each banner page with the image at the model's URL.
 */
class CouponDetailBannerLoader implements BGABanner.Adapter<ImageView, HomeBannerBean>{
    final CouponDetailBinder binder;
    CouponDetailBannerLoader(CouponDetailBinder binder){this.binder=binder;}
    /**
     * centerCrop fills the page and crops whatever overflows. dontAnimate skips Glide's fade-in,
     * so a page shows its image at once.
     */
    @Override
    public void fillBannerItem(BGABanner banner, ImageView itemView, HomeBannerBean model, int position) {
        // Glide is bound to the outer activity, so loads follow that activity's lifecycle.
        Glide.with(binder.outer.activity).load(model.getUrl())
                .centerCrop().dontAnimate().into(itemView);
    }
}
