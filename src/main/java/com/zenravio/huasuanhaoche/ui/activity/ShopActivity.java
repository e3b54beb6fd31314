/*
 * Hosts one ShopFragment in R.id.ll, chosen by the intent's type extra. Type 1 builds it from an
 * integer id, which defaults to -1; type 2 builds it from a keyword string, as SearchActivity
 * sends. Any other type, including a missing extra, leaves the container empty.
 */
package com.zenravio.huasuanhaoche.ui.activity;

import android.content.Intent;

import app.ui.fragment.ShopFragment;

import com.zenravio.huasuanhaoche.R;
import com.zenravio.huasuanhaoche.common.MyActivity;

public class ShopActivity extends MyActivity {


    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        int type = intent.getIntExtra("type", 0);
        if (type == 1) {
            int shop_id = intent.getIntExtra("id", -1);
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.ll, ShopFragment.newInstanceById(shop_id))
                    .commit();
        } else if (type == 2) {
            String keyword = intent.getStringExtra("keyword");
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.ll, ShopFragment.newInstanceByName(keyword))
                    .commit();
        }
    }
}
