package com.zenravio.huasuanhaoche.ui.activity;

import android.view.View;

import com.zenravio.huasuanhaoche.R;
import com.zenravio.huasuanhaoche.entity.BaseBean;
import com.zhpan.bannerview.d_2;
import com.zhpan.bannerview.e_2;

/**
 * Guide banner adapter. Every page uses one layout regardless of viewType, and binding is handed
 * to the holder.
 */
class GuideBannerAdapter extends d_2<BaseBean, e_2<BaseBean>> {
    final GuideActivity activity;

    GuideBannerAdapter(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public int h(int viewType) {
        return R.layout.layout_banner_guide;
    }

    @Override
    public e_2<BaseBean> a(View view, int viewType) {
        return new GuideBannerViewHolder(this,view);
    }


    @Override
    protected void a(e_2<BaseBean> holder, BaseBean s, int position, int pageSize) {
        holder.a(s, position, pageSize);
    }
}
