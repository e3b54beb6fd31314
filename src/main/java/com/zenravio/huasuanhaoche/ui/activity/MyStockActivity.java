/*
 * Shows two vertical lists, rv_jianmian and rv_xiaoshou. initData only sets their layout managers.
 * The data comes from the MY_STOCK endpoint, requested with the cached token on every onResume and
 * answered through StockCallback.
 */
package com.zenravio.huasuanhaoche.ui.activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import app.ui.adapter.StockAdapter;
import app.ui.adapter.StockSalesAdapter;

import com.zenravio.huasuanhaoche.R;
import com.zenravio.huasuanhaoche.common.MyActivity;
import com.zenravio.huasuanhaoche.utils.HttpUtils;
import com.zenravio.huasuanhaoche.utils.PrefsUtils;

import java.util.HashMap;
import java.util.Map;

import app.common.base.config.ApiUrls;

public class MyStockActivity extends MyActivity {
    @BindView(R.id.rv_jianmian)
    RecyclerView rv_jianmian;

    @BindView(R.id.rv_xiaoshou)
    RecyclerView rv_xiaoshou;

    /**
     * Set by StockParseRunnable: stockAdapter feeds rv_jianmian and salesAdapter feeds rv_xiaoshou.
     */
    StockAdapter stockAdapter;
    StockSalesAdapter salesAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_stock;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // Layout managers are set here, before any adapter exists; the adapters come only after a
        // reply.
        LinearLayoutManager jianmianManager = new LinearLayoutManager(this);
        jianmianManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_jianmian.setLayoutManager(jianmianManager);

        LinearLayoutManager xiaoshouManager = new LinearLayoutManager(this);
        xiaoshouManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_xiaoshou.setLayoutManager(xiaoshouManager);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here refreshes both lists each time the screen comes back to the foreground,
        // including the first start, since onResume follows onCreate.
        loadStock();
    }

    private void loadStock() {
        Map<String, Object> headers = new HashMap<>();
        headers.put("Authorization", "Bearer " + PrefsUtils.getCachedString(this, "token"));
        // No query parameters are sent (null); only the Authorization header goes with the
        // request.
        HttpUtils.getWithParams(ApiUrls.MY_STOCK, null, headers, new StockCallback(this));
    }
}
