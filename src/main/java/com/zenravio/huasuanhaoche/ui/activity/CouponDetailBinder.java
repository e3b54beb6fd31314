/*
 * Fills the coupon detail screen from the activity's detail JSON: fixed red labels, the info
 * image, price, sales and title text, and a banner built from the header image. It appends one
 * entry to the activity's bannerList, then sets up the banner's loader, page-change listener and
 * click delegate. The click delegate gets a list of every banner URL, built after that append.
 */
package com.zenravio.huasuanhaoche.ui.activity;

import android.util.Log;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.zenravio.huasuanhaoche.R;
import com.zenravio.huasuanhaoche.entity.HomeBannerBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

class CouponDetailBinder implements Runnable {
    final CouponDetailCallback outer;

    CouponDetailBinder(CouponDetailCallback couponDetailCallback) {
        this.outer = couponDetailCallback;
    }

    @Override
    public void run() {
        outer.activity.labelFlowLayout.setAdapter(new TextItemAdapter(this, R.layout.item_label_red, new ArrayList(Arrays.asList("优惠券", "膨胀抵用"))));
        // The image loads at its own dimensions.
        Glide.with(outer.activity).load(outer.activity.detail.getJSONObject("detail_image").getString("url")).override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).listener(new ImageSizeListener(this)).into(outer.activity.iv_info_image);
        // amount feeds both the price line and the title, so the two always show the same figure.
        outer.activity.tv_price.setText(outer.activity.detail.getString("amount") + "元");
        outer.activity.tv_sales.setText("已售" + outer.activity.detail.getString("sales") + "张");
        outer.activity.tv_name.setText("抵用翻倍膨胀券 " + outer.activity.detail.getString("amount") + "元抵用" + outer.activity.detail.getString("discount_amount") + "元");
        HomeBannerBean homeBannerBean = new HomeBannerBean();
        homeBannerBean.setUrl(outer.activity.detail.getJSONObject("header_image").getString("url"));
        // The header image is appended rather than replacing the list, so each run adds one more
        // entry.
        outer.activity.bannerList.add(homeBannerBean);
        // setData always gets three empty tips, however many banner entries exist.
        outer.activity.bgaBanner.setData(outer.activity.bannerList, Arrays.asList("", "", ""));
        Log.i("---logger getbanner", "run: " + outer.activity.bannerList.size());
        // The counter starts at page 1; with the single header image it reads 1/1.
        outer.activity.tv_postion.setText("1/" + outer.activity.bannerList.size());
        outer.activity.bgaBanner.setAdapter(new CouponDetailBannerLoader(this));
        outer.activity.bgaBanner.setOnPageChangeListener(new PagerIndicatorListener(this));
        ArrayList<String> imageUrls = new ArrayList<>();
        Iterator<HomeBannerBean> iterator = outer.activity.bannerList.iterator();
        while (iterator.hasNext()) {
            imageUrls.add(iterator.next().getUrl());
        }
        outer.activity.bgaBanner.setDelegate(new CouponDetailBannerClickListener(this, imageUrls));
    }
}
