/*
 * Shows one or two tabbed AnjieFragment pages chosen by the "type" extra: type 0 gives pages built
 * with 1 and 2, and any other value gives only the page built with 2.
 */
package com.zenravio.huasuanhaoche.ui.activity;

import android.graphics.Color;

import androidx.viewpager.widget.ViewPager;

import app.ui.fragment.AnjieFragment;

import butterknife.BindView;

import com.zenravio.base.FragmentPageAdapter;
import com.zenravio.huasuanhaoche.R;
import com.zenravio.huasuanhaoche.common.MyActivity;
import com.zhengsr.tablib.view.flow.TabFlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AnjieActivity extends MyActivity {
    @BindView(R.id.tabflowLayout)
    TabFlowLayout tabFlowLayout;
    @BindView(R.id.vp)
    ViewPager vp;
    private int type;
    private List<String> titles;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_anjie;
    }

    @Override
    protected void initData() {
        type = getIntent().getIntExtra("type", 0);
        // titles and fragments are built under the same condition and must stay equal in order and
        // count, since the tab strip labels pages by position.
        if (type == 0){
            titles = new ArrayList<>(Arrays.asList("我的按揭", "团队按揭"));
        }else {
            titles = new ArrayList<>(Arrays.asList("团队按揭"));
        }
        FragmentPageAdapter pagerAdapter = new FragmentPageAdapter<>(this);
        if (type == 0){
            pagerAdapter.addFragment(AnjieFragment.newInstance(1));
        }
        pagerAdapter.addFragment(AnjieFragment.newInstance(2));
        vp.setAdapter(pagerAdapter);
        // Keeping as many offscreen pages as there are pages means no page is destroyed while
        // moving between tabs.
        vp.setOffscreenPageLimit(pagerAdapter.getCount());
        tabFlowLayout.setViewPager(vp)
                .setTextId(R.id.item_text)
                .setSelectedColor(Color.parseColor("#FFffff"))
                .setUnSelectedColor(Color.parseColor("#5C5C5C"));

        tabFlowLayout.setAdapter(new TabTextAdapter(this,R.layout.item_tab,titles));
    }

    @Override
    protected void initView() {

    }
}
