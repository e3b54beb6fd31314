/*
 * Binds one guide banner page: the BaseBean supplies an image resource, a name and a start price,
 * which fill the iv, tv1 and tv2 views of the page layout.
 */
package com.zenravio.huasuanhaoche.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenravio.huasuanhaoche.R;
import com.zenravio.huasuanhaoche.entity.BaseBean;
import com.zhpan.bannerview.BaseViewHolder;

class GuideBannerHolder extends BaseViewHolder<BaseBean> {
    final GuideBannerAdapter adapter;

    GuideBannerHolder(GuideBannerAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }

    @Override
    public void bindData(BaseBean data, int position, int pagerSize) {
        // Views are looked up on every bind, so the page layout must contain iv, tv1 and tv2 or
        // the setters below fail.
        ImageView imageView = itemView.findViewById(R.id.iv);
        // getId is used as a drawable resource id, so each banner item must carry a local resource
        // id.
        imageView.setImageResource(data.getId());

        TextView tv1 = itemView.findViewById(R.id.tv1);
        tv1.setText(data.getName());

        TextView tv2 = itemView.findViewById(R.id.tv2);
        tv2.setText(data.getStartPrice());

    }
}
