/*
 * Builds a pager of six OrderListFragment pages, all sharing this fragment's type and each given
 * its own index from 0 to 5, with a tab row whose labels follow the same order. The tab layout is
 * bound to the pager, and OrderTabAdapter turns tab clicks back into page changes, so tab and page
 * indexes must stay aligned.
 */
package app.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.zenravio.base.FragmentPageAdapter;
import com.zenravio.huasuanhaoche.R;
import com.zenravio.huasuanhaoche.common.BaseFragment;
import com.zhengsr.tablib.view.adapter.TabFlowAdapter;
import com.zhengsr.tablib.view.flow.TabFlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class OrderFragment extends BaseFragment {

    public static OrderFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        OrderFragment fragment = new OrderFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @BindView(R.id.tabflowLayout)
    TabFlowLayout tabFlowLayout;

    @BindView(R.id.vp)
    ViewPager vp;

    private int type;

    public TabFlowAdapter tabAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order;
    }

    @Override
    protected void initImmersion() {

    }

    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getInt("type");
        }
        FragmentPageAdapter adapter = new FragmentPageAdapter(this);
        // The second argument is the page's index; it must match the position of its label in the
        // tab list.
        adapter.addFragment(OrderListFragment.newInstance(type,0));
        adapter.addFragment(OrderListFragment.newInstance(type,1));
        adapter.addFragment(OrderListFragment.newInstance(type,2));
        adapter.addFragment(OrderListFragment.newInstance(type,3));
        adapter.addFragment(OrderListFragment.newInstance(type,4));
        adapter.addFragment(OrderListFragment.newInstance(type,5));
        vp.setAdapter(adapter);
        // A limit equal to the page count (6) keeps every page alive as the user switches tabs.
        vp.setOffscreenPageLimit(adapter.getCount());

        List<String> list = new ArrayList<>(Arrays.asList("全部", "待付款", "已付款", "待提车", "已提车", "已取消"));
        tabFlowLayout.setViewPager(vp)
                .setTextId(R.id.item_text)
                .setSelectedColor(Color.parseColor("#333333"))
                .setUnSelectedColor(Color.parseColor("#5C5C5C"));

        // The adapter gets this fragment so its click handler can reach vp.
        tabAdapter = new OrderTabAdapter(this, R.layout.item_tab, list);


        tabFlowLayout.setAdapter(tabAdapter);
    }
}
