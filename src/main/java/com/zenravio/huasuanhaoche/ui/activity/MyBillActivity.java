/*
 * Shows one order's bill as two tabs over a ViewPager. Each tab is an AnjieFragment for the same
 * order id, built with the values 3 and 4. The first page of bills is fetched once with
 * BillCallback. The order id comes from the launching intent's id extra.
 */
package com.zenravio.huasuanhaoche.ui.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.zenravio.base.FragmentPageAdapter;
import com.zenravio.huasuanhaoche.R;
import com.zenravio.huasuanhaoche.common.MyActivity;
import com.zenravio.huasuanhaoche.utils.HttpUtils;
import com.zenravio.huasuanhaoche.utils.PrefsUtils;
import com.zhengsr.tablib.view.flow.TabFlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import app.common.base.config.ApiUrls;
import app.ui.fragment.AnjieFragment;

public class MyBillActivity extends MyActivity {
    @BindView(R.id.t_test_title)
    Toolbar mToolbar;

    @BindView(R.id.tabflowLayout)
    TabFlowLayout tabFlowLayout;
    @BindView(R.id.vp)
    ViewPager vp;

    @BindView(R.id.tv_total_amount)
    TextView tv_total_amount;

    @BindView(R.id.tv_date)
    TextView tv_date;

    @BindView(R.id.tv_periods)
    TextView tv_periods;

    /**
     * Becomes 0 when the intent has no id extra, and that 0 is then passed to both fragments and
     * to the bill request.
     */
    private int orderId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_bill;
    }

    @Override
    protected void initView() {
        // ImmersionBar adjusts the toolbar for the status bar area.
        ImmersionBar.setTitleBar(this, new View[]{mToolbar});
    }

    @Override
    protected void initData() {
        orderId = getIntent().getIntExtra("id", 0);
        // Labels must stay in the same order as the fragments added below, since tab i is bound to
        // page i through setViewPager.
        ArrayList<String> strings = new ArrayList(Arrays.asList("还需还款", "还款记录"));
        FragmentPageAdapter pageAdapter = new FragmentPageAdapter(this);

        pageAdapter.addFragment(AnjieFragment.newInstanceWithId(3, orderId));
        pageAdapter.addFragment(AnjieFragment.newInstanceWithId(4, orderId));
        vp.setAdapter(pageAdapter);
        // The limit equals the page count (2 here), so both fragments stay alive and switching
        // tabs does not recreate them.
        vp.setOffscreenPageLimit(pageAdapter.getCount());
        // setTextId names the TextView inside item_tab that gets the colors: green when selected,
        // dark grey otherwise.
        tabFlowLayout.setViewPager(vp)
                .setTextId(R.id.item_text)
                .setSelectedColor(Color.parseColor("#00873B"))
                .setUnSelectedColor(Color.parseColor("#333333"));
        tabFlowLayout.setAdapter(new BillTabAdapter(this, R.layout.item_tab, strings));
        loadBills();
    }

    private void loadBills() {
        Map<String, Object> headers = new HashMap<>();
        headers.put("Authorization", "Bearer " + PrefsUtils.getCachedString(this, "token"));
        Map<String, Object> params = new HashMap<>();

        // Asks for page 1 with 10 rows for this order, with status fixed at 1.
        params.put("limit", 10);
        params.put("page", 1);
        params.put("order_id", orderId);
        params.put("status", 1);

        HttpUtils.getWithParams(ApiUrls.BILL_LIST, params, headers, new BillCallback(this));
    }
}
