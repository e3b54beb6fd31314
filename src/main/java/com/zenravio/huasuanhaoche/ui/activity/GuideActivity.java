/*
 * Shows a three-page guide banner unless the "first" flag in the "first" preferences is already
 * true; in that case it goes straight to SplashActivity and finishes. initView finishes the
 * activity when it is not the task root, and otherwise sets up full screen and the tv_go click.
 * Tapping tv_go leaves the guide for SplashActivity.
 */
package com.zenravio.huasuanhaoche.ui.activity;

import android.content.SharedPreferences;
import android.view.View;

import com.gyf.immersionbar.BarHide;
import com.zenravio.huasuanhaoche.R;
import com.zenravio.huasuanhaoche.common.MyActivity;
import com.zenravio.huasuanhaoche.entity.BaseBean;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.bannerview.BaseViewHolder;
import com.zhpan.bannerview.utils.BannerUtils;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;

public final class GuideActivity extends MyActivity {
    private List<BaseBean> bannerList = new ArrayList();
    @BindView(R.id.banner_view)
    BannerViewPager<BaseBean, BaseViewHolder<BaseBean>> bannerViewPager;
    SharedPreferences.Editor editor;
    private SharedPreferences preferences;

    @Override
    protected void initData() {
        this.preferences = getSharedPreferences("first", MODE_PRIVATE);
        this.editor = this.preferences.edit();
        // The flag defaults to false when absent, so a device with no stored value sees the guide.
        if (this.preferences.getBoolean("first", false)) {
            startActivity(SplashActivity.class);
            finish();
            return;
        }
        BaseBean baseBean = new BaseBean();
        // Each page reuses BaseBean fields: id carries the drawable resource, and name and
        // startPrice carry its two text strings.
        baseBean.setId(R.mipmap.ic_guide1);
        baseBean.setName("急速提车");
        baseBean.setStartPrice("全国直达，最快当天提车回家");
        this.bannerList.add(baseBean);
        BaseBean baseBean2 = new BaseBean();
        baseBean2.setId(R.mipmap.ic_guide2);
        baseBean2.setName("零元月供");
        baseBean2.setStartPrice("推荐好友购车减月供，直至零月供");
        this.bannerList.add(baseBean2);
        BaseBean baseBean3 = new BaseBean();
        baseBean3.setId(R.mipmap.ic_guide3);
        baseBean3.setName("划算购车");
        baseBean3.setStartPrice("划算好车，低首付，全民普惠");
        this.bannerList.add(baseBean3);
        // The gap is converted with dp2px, while the slider widths 5 and 20 are passed as given;
        // create builds the pages from the three entries.
        this.bannerViewPager.setIndicatorSliderWidth(5, 20).setIndicatorSliderGap(BannerUtils.dp2px(5.0f)).setLifecycleRegistry(getLifecycle()).setAdapter(new GuideBannerAdapter(this)).create(this.bannerList);
    }

    @Override
    protected void initView() {
        // When the activity is not the task root it finishes at once, skipping the status bar
        // setup and the click wiring.
        if (!isTaskRoot()) {
            finish();
            return;
        }
        getStatusBarConfig().fullScreen(true).hideBar(BarHide.FLAG_HIDE_STATUS_BAR).transparentNavigationBar().init();
        setOnClickListener(R.id.tv_go);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_go) {
            startActivity(SplashActivity.class);
            finish();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guide;
    }
}
