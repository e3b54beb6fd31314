/*
 * Card-coupon screen with three tabs over a ViewPager. Each page is a KaQuanFragment built with
 * index 0, 1 or 2, matched in order with the labels 全部, 未使用 and 已使用. This screen makes no request
 * itself; the pages and tabs are created and bound once in initData.
 */
package com.zenravio.huasuanhaoche.ui.activity;

import android.graphics.Color;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.zenravio.base.FragmentPageAdapter;
import com.zenravio.huasuanhaoche.R;
import com.zenravio.huasuanhaoche.common.MyActivity;
import com.zhengsr.tablib.view.flow.TabFlowLayout;

import java.util.ArrayList;
import java.util.Arrays;

import app.ui.fragment.KaQuanFragment;

public class MyKaquanActivity extends MyActivity {

    @BindView(R.id.tabflowLayout)
    TabFlowLayout tabFlowLayout;
    @BindView(R.id.vp)
    ViewPager vp;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_kaquan;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        FragmentPageAdapter kaquan = new FragmentPageAdapter(this);

        kaquan.addFragment(KaQuanFragment.newInstance(0));
        kaquan.addFragment(KaQuanFragment.newInstance(1));
        kaquan.addFragment(KaQuanFragment.newInstance(2));
        vp.setAdapter(kaquan);
        // The limit equals the page count (3), so all three fragments stay alive while the user
        // switches tabs.
        vp.setOffscreenPageLimit(kaquan.getCount());

        ArrayList<String> strings = new ArrayList(Arrays.asList("全部", "未使用", "已使用"));
        // setViewPager links tab taps with page swipes. Both colors are greys, the darker one for
        // the selected tab.
        tabFlowLayout.setViewPager(vp)
                .setTextId(R.id.item_text)
                .setSelectedColor(Color.parseColor("#333333"))
                .setUnSelectedColor(Color.parseColor("#5C5C5C"));
        tabFlowLayout.setAdapter(new KaquanTabAdapter(this, R.layout.item_tab, strings));
    }
}
