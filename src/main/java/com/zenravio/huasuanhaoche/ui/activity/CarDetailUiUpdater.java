/*
 * Fills the HomeCarDetailActivity detail screen from its carDetail field, which
 * GoodsDetailCallback sets just before posting this runnable. It binds related items, tag and
 * service labels, the info image, prices and a banner parsed from a JSON string. It also wires
 * banner paging and clicks, and it dismisses the loading dialog last.
 */
package com.zenravio.huasuanhaoche.ui.activity;

import android.util.Log;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.zenravio.huasuanhaoche.R;
import com.zenravio.huasuanhaoche.entity.HomeBannerBean;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

class CarDetailUiUpdater implements Runnable {

    final GoodsDetailCallback callback;

    CarDetailUiUpdater(GoodsDetailCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {

        callback.activity.adapter.setData(callback.activity.carDetail.getRelation());

        callback.activity.labelFlowLayout
                .setAdapter(new StringTabAdapter(this,
                R.layout.item_label_red,
                callback.activity.carDetail.getTags()));

        // SIZE_ORIGINAL loads the info image at its full size, and InfoImageSizeListener receives
        // the load outcome.
        Glide.with(callback.activity)
                .load(callback.activity.carDetail.getInfo_image())
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .listener(new InfoImageSizeListener(this))
                .into(callback.activity.iv_info_image);

        DecimalFormat df = new DecimalFormat("0.00");

        // The price string is divided by 10000 and shown with two decimals: "158000" gives 15.8,
        // formatted as "15.80万".
        float price = Float.parseFloat(callback.activity.carDetail.getPrice()) / 10000;
        callback.activity.tv_price.setText(df.format(price) + "万");
        callback.activity.tv_sales.setText("已售" + callback.activity.carDetail.getSales() + "台");
        callback.activity.tv_name.setText(callback.activity.carDetail.getName());
        callback.activity.tv_color.setText(callback.activity.carDetail.getColor());
        // The payments value follows the same rule, so "30000" shows as "3.00万".
        float pay = Float.parseFloat(callback.activity.carDetail.getPayments()) / 10000;
        callback.activity.tv_pay.setText(df.format(pay)
                + "万");
        // The monthly payment is cut at the first '.', e.g. "2380.50" shows as "2380元"; a whole
        // number such as "2380" shows as it is.
        callback.activity.tv_monthPay.setText(callback.activity.carDetail.getSupply()
                .split("\\.")[0] + "元");
        callback.activity.tv_periods.setText(callback.activity.carDetail.getPeriods() + "期");

        // The image field holds a JSON string. BannerListType gives the type used to parse it into
        // the HomeBannerBean list that the loop below reads.
        callback.activity.bannerList = JSON
                .parseObject(callback.activity.carDetail.getImage(),
                        new BannerListType(this));

        // Three empty captions are passed whatever the number of banner images.
        callback.activity.bgaBanner.setData(callback.activity.bannerList, Arrays.asList("", "", ""));
        Log.i("---logger getbanner",
                "run: " + callback.activity.bannerList.size());
        // The position label starts at page one, e.g. "1/4" for four images.
        callback.activity.tv_postion.setText("1/" + callback.activity.bannerList.size());

        callback.activity.bgaBanner.setAdapter(new BannerImageLoader(this));
        callback.activity.bgaBanner.setOnPageChangeListener(new BannerPageListener(this));

        ArrayList<String> imgs = new ArrayList();
        for (HomeBannerBean b : callback.activity.bannerList) {
            imgs.add(b.getUrl());
        }
        callback.activity.bgaBanner.setDelegate(new CarDetailBannerClickListener(this, imgs));

        // An empty service list hides the ll container instead of showing an empty flow layout.
        if (callback.activity.carDetail.getService().size() > 0) {
            callback.activity.flowLayout.setAdapter(new ServiceLabelAdapter(this,
                    R.layout.item_label2, callback.activity.carDetail.getService()));
        } else {
            callback.activity.ll.setVisibility(View.GONE);
        }
        // The dialog closes only after every view above has been bound.
        callback.activity.dialog.dismiss();
    }
}
