/*
 * Banner adapter for GuideActivity. Every page inflates layout_banner_guide and gets a
 * GuideBannerHolder that keeps a reference to this adapter. Binding is handed straight to the
 * holder's bindData with the page's position and the page count.
 */
package com.zenravio.huasuanhaoche.ui.activity;

import android.view.View;

import com.zenravio.huasuanhaoche.R;
import com.zenravio.huasuanhaoche.entity.BaseBean;
import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;

class GuideBannerAdapter extends BaseBannerAdapter<BaseBean, BaseViewHolder<BaseBean>> {
    final GuideActivity activity;

    GuideBannerAdapter(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.layout_banner_guide;
    }

    @Override
    public BaseViewHolder<BaseBean> createViewHolder(View view, int viewType) {
        return new GuideBannerHolder(this,view);
    }


    @Override
    protected void onBind(BaseViewHolder<BaseBean> holder, BaseBean s, int position, int pageSize) {
        holder.bindData(s, position, pageSize);
    }
}
