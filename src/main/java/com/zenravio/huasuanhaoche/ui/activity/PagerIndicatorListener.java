/*
 * Keeps a page counter in step with a ViewPager: each selected page writes its 1-based position
 * over the banner count, e.g. the third of five shows 3/5; scroll events are ignored.
 */
package com.zenravio.huasuanhaoche.ui.activity;

import androidx.viewpager.widget.ViewPager;

class PagerIndicatorListener implements ViewPager.OnPageChangeListener {
    final CouponDetailBinder owner;
    PagerIndicatorListener(CouponDetailBinder owner) {this.owner = owner;}
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        
    }

    @Override
    public void onPageSelected(int position) {
        owner.outer.activity.tv_postion.setText((position+1)+"/"+owner.outer.activity.bannerList.size());
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
