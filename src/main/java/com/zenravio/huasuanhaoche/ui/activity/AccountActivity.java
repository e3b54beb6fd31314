/*
 * Shows an account screen: a tab strip over a ViewPager of four account-list fragments, plus a
 * request for account data whose response goes to AccountInfoCallback. initData builds the pages
 * and tabs and then calls loadAccounts. The withdraw button carries the amount currently shown in
 * tv_price to WithdrawActivity.
 */
package com.zenravio.huasuanhaoche.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.common.base.config.ApiUrls;
import app.ui.fragment.AccountListFragment;

import butterknife.BindView;
import butterknife.OnClick;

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
import java.util.Map;

public class AccountActivity extends MyActivity {
    @BindView(R.id.tv_already)
    TextView tv_already;
    @BindView(R.id.tv_no)
    TextView tv_no;
    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.tv_total)
    TextView tv_total;
    @BindView(R.id.tabflowLayout)
    TabFlowLayout tabFlowLayout;
    @BindView(R.id.tv_price)
    TextView tv_price;
    /**
     * Built once in initData and set on the ViewPager that the tab strip follows.
     */
    private FragmentPageAdapter pagerAdapter;

    private void loadAccounts() {
        // The value cached under "token" is sent as a Bearer Authorization header, and the query
        // asks for 10 entries with role 0.
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Bearer " + PrefsUtils.getCachedString(this, "token"));
        Map<String, Object> params = new HashMap<>();
        params.put("limit", 10);
        params.put("role", 0);
        HttpUtils.getWithParams(ApiUrls.ACCOUNT_LIST, params, headers, new AccountInfoCallback(this));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account;
    }

    @Override
    protected void initData() {
        // Labels pair by position with the pages added below: label one goes with newInstance(0),
        // label two with 3, label three with 2 and label four with 1. Reordering one list without
        // the other mislabels the pages.
        List<String> key = new ArrayList<>(Arrays.asList("全部","代理商","合伙人","用户"));
        pagerAdapter = new FragmentPageAdapter<>(this);
        pagerAdapter.addFragment(AccountListFragment.newInstance(0));
        pagerAdapter.addFragment(AccountListFragment.newInstance(3));
        pagerAdapter.addFragment(AccountListFragment.newInstance(2));
        pagerAdapter.addFragment(AccountListFragment.newInstance(1));
        vp.setAdapter(pagerAdapter);
        tabFlowLayout.setViewPager(vp)
                .setTextId(R.id.item_text)
                .setSelectedColor(Color.parseColor("#333333"))
                .setUnSelectedColor(Color.parseColor("#999999"));
        tabFlowLayout.setAdapter(new AccountTabAdapter(this, R.layout.item_tab, key));

        loadAccounts();
    }

    @Override
    protected void initView() {

    }

    @OnClick({
            R.id.tv_withdraw
    })
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_withdraw:
                Intent intent = new Intent(this, WithdrawActivity.class);
                // Appending an empty string turns the CharSequence into a String, so the extra
                // holds whatever text is on screen, not a parsed number.
                intent.putExtra("price",tv_price.getText()+"");
                startActivity(intent);
                break;
        }
    }
}
