/*
 * Shows order lists in a ViewPager with a TabFlowLayout of titles above it. The intent extra type
 * picks the set. Type 0, the default, gives two tabs, 我的订单 and 团队订单, backed by
 * OrderFragment.newInstance(1) and newInstance(2). Any other value gives only 团队订单 with
 * newInstance(2).
 */
package com.zenravio.huasuanhaoche.ui.activity;

import android.graphics.Color;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.ui.adapter.FragmentListAdapter;

import app.ui.fragment.OrderFragment;

import butterknife.BindView;

import com.zenravio.base.FragmentPageAdapter;
import com.zenravio.huasuanhaoche.R;
import com.zenravio.huasuanhaoche.common.MyActivity;
import com.zhengsr.tablib.view.flow.TabFlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 订单
 */
public class OrderActivity extends MyActivity {

    @BindView(R.id.vp)
    ViewPager vp;



    @BindView(R.id.tabflowLayout)
    TabFlowLayout tabFlowLayout;

    private List<String> tabTitles;

    private FragmentListAdapter pagerAdapter;

    public FragmentPageAdapter fragmentPageAdapter;

    private int type;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        type = getIntent().getIntExtra("type", 0);

        // tabTitles and fragments must match in count and order, so the same type test builds
        // both; for example, type 3 gives one title and one fragment.
        if (type == 0) {
            tabTitles = new ArrayList<>(Arrays.asList("我的订单", "团队订单"));
        } else {
            tabTitles = new ArrayList<>(Arrays.asList("团队订单"));
        }

        List<Fragment> fragments = new ArrayList<>();
        if (type == 0) {
            fragments.add(OrderFragment.newInstance(1));
        }
        fragments.add(OrderFragment.newInstance(2));
        pagerAdapter = new FragmentListAdapter(getSupportFragmentManager(), fragments);
        vp.setAdapter(pagerAdapter);


        // The tabs follow vp. The view with id item_text in each item_tab is white when selected
        // and grey otherwise.
        tabFlowLayout.setViewPager(vp)
                .setTextId(R.id.item_text)
                .setSelectedColor(Color.parseColor("#FFffff"))
                .setUnSelectedColor(Color.parseColor("#5C5C5C"));

        tabFlowLayout.setAdapter(new OrderTabAdapter(this, R.layout.item_tab, tabTitles));

    }




}
