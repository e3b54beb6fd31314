/*
 * Keeps the banner's page counter label in step with the ViewPager and reacts only when a page
 * becomes selected.
 */
package com.zenravio.huasuanhaoche.ui.activity;

import androidx.viewpager.widget.ViewPager;

class BannerPageListener implements ViewPager.OnPageChangeListener{
    final CarDetailUiUpdater holder;

    BannerPageListener(CarDetailUiUpdater holder) {
        this.holder = holder;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The position is zero-based and is added to 1 before the string join, so the third of
        // five pages shows "3/5"; the total comes from the activity's bannerList.
        holder.callback.activity.tv_postion.setText(position+1 +"/"+ holder.callback.activity.bannerList.size());
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
