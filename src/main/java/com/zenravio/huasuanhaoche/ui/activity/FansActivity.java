/*
 * Shows the fans screen: three tabs linked to a pager of FansFragment pages created with indexes
 * 0, 1 and 2, plus a header filled in by the fans-info request. initData sets the pager's adapter
 * before linking the pager to the tab layout. Only then does it send the request, and its
 * FansCallback is given this activity to write into.
 */
package com.zenravio.huasuanhaoche.ui.activity;

import android.graphics.Color;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.zenravio.base.FragmentPageAdapter;
import com.zenravio.huasuanhaoche.R;
import com.zenravio.huasuanhaoche.common.MyActivity;
import com.zenravio.huasuanhaoche.utils.HttpUtils;
import com.zenravio.huasuanhaoche.utils.PrefsUtils;
import com.zhengsr.tablib.view.flow.TabFlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import app.common.base.config.ApiUrls;
import app.ui.fragment.FansFragment;
import butterknife.BindView;

public class FansActivity extends MyActivity {
    /**
     * Holds the three fan list pages; the tab at index i selects the page at index i.
     */
    private FragmentPageAdapter pagerAdapter;
    @BindView(R.id.tabflowLayout)
    TabFlowLayout tabFlowLayout;
    @BindView(R.id.tv_count)
    TextView tv_count;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_today_count)
    TextView tv_today_count;
    @BindView(R.id.tv_yesterday_count)
    TextView tv_yesterday_count;
    @BindView(R.id.vp)
    ViewPager vp;

    /**
     * The parameter map is empty, so only the cached token in the Authorization header identifies
     * whose counts come back.
     */
    private void requestFansInfo() {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Bearer " + PrefsUtils.getCachedString(this, "token"));
        HashMap<String, Object> params = new HashMap<>();
        HttpUtils.getWithParams(ApiUrls.FANS_INFO, params, headers, new FansCallback(this));
    }

    @Override
    protected void initData() {
        // The three tab titles must stay in the same order as the fragments added below, because a
        // tab click selects the pager page at the same position.
        List strings = new ArrayList(Arrays.asList("全部粉丝", "直邀粉丝", "间接粉丝"));
        this.pagerAdapter = new FragmentPageAdapter(this);
        this.pagerAdapter.addFragment(FansFragment.newInstance(0));
        this.pagerAdapter.addFragment(FansFragment.newInstance(1));
        this.pagerAdapter.addFragment(FansFragment.newInstance(2));
        this.vp.setAdapter(this.pagerAdapter);
        this.tabFlowLayout.setViewPager(this.vp).setTextId(R.id.item_text).setSelectedColor(Color.parseColor("#333333")).setUnSelectedColor(Color.parseColor("#999999"));
        this.tabFlowLayout.setAdapter(new FansTabAdapter(this, R.layout.item_tab, strings));
        requestFansInfo();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fans;
    }

    @Override
    protected void initView() {
    }
}
