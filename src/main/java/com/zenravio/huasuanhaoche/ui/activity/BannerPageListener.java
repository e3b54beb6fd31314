package com.zenravio.huasuanhaoche.ui.activity;

import androidx.viewpager.widget.ViewPager;

/**
 * Keeps the "current/total" counter under the banner in step with the page shown.
 */
class BannerPageListener implements ViewPager.OnPageChangeListener{
    final CarDetailUiUpdater holder;

    BannerPageListener(CarDetailUiUpdater holder) {
        this.holder = holder;
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        // The pager index starts at 0, so page 0 of 5 shows "1/5".
        holder.callback.activity.tv_postion.setText(i+1 +"/"+ holder.callback.activity.bannerList.size());
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
