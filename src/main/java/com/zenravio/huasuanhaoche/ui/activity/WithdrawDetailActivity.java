/*
 * Lists withdrawal records in pages of 20. initData sets up a vertical RecyclerView, hands the
 * adapter the records list, loads the current page and registers load-more and refresh listeners
 * on the SmartRefreshLayout. page, lastPage and records are package-private, so those listener
 * classes and WithdrawDetailCallback in the same package can reach them. Each empty, error,
 * loading and content state method passes this activity to the matching static EmptyStateHelper
 * method.
 */
package com.zenravio.huasuanhaoche.ui.activity;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import app.shared.common.status.EmptyStateHelper;
import app.common.base.config.ApiUrls;
import app.ui.adapter.WithdrawAdapter;

import com.zenravio.huasuanhaoche.R;
import com.zenravio.huasuanhaoche.common.MyActivity;
import com.zenravio.huasuanhaoche.entity.WithdrawBean;
import com.zenravio.huasuanhaoche.utils.HttpUtils;
import com.zenravio.huasuanhaoche.utils.PrefsUtils;
import com.zenravio.huasuanhaoche.widget.HintLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class WithdrawDetailActivity extends MyActivity implements EmptyStateHelper {
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.hintLayout)
    HintLayout hintLayout;
    WithdrawAdapter adapter;
    @BindView(R.id.smartrefresh)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Page numbers start at 1; loadPage sends whatever value page holds, so it has to be set
     * before the call.
     */
    int page=1;
    int lastPage;
    List<WithdrawBean> records=new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw_detail;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        LinearLayoutManager layoutManager=new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rv.setLayoutManager(layoutManager);
        adapter=new WithdrawAdapter(this);
        // The adapter is given the same records list that the callbacks can reach through this
        // field.
        adapter.setData(records);
        rv.setAdapter(adapter);
        // The first request uses page 1, the field's initial value.
        loadPage();
        smartRefreshLayout.setOnLoadMoreListener(new WithdrawLoadMoreListener(this)).setOnRefreshListener(new WithdrawRefreshListener(this));

    }

    /**
     * Being final keeps subclasses from overriding it; it sends limit 20 and the current page with
     * a bearer token header, and the reply goes to WithdrawDetailCallback.
     */
    final void loadPage(){
        HashMap<String,String> headers=new HashMap<>();
        headers.put("Authorization","Bearer "+ PrefsUtils.getCachedString(this,"token"));
        HashMap<String,Object> params=new HashMap<>();
        params.put("limit",20);
        params.put("page",page);
        HttpUtils.getWithParams(ApiUrls.WITHDRAW_URL,params,headers,new WithdrawDetailCallback(this));
    }

    @Override
    public HintLayout getHintLayout() {
        // Supplies the bound hintLayout through the EmptyStateHelper interface.
        return hintLayout;
    }

    @Override
    public void showLayout(@DrawableRes int drawableId, @StringRes int stringId, View.OnClickListener listener) {
        EmptyStateHelper.showLayout(this, drawableId, stringId, listener);
    }

    @Override
    public void showLayout(Drawable drawable, CharSequence hint, View.OnClickListener listener) {
        EmptyStateHelper.showLayout(this, drawable, hint, listener);
    }

    @Override
    public void showError(View.OnClickListener listener) {
        EmptyStateHelper.showError(this, listener);
    }

    @Override
    public void showLoading(@androidx.annotation.RawRes int id) {
        EmptyStateHelper.showLoading(this, id);
    }

    @Override
    public void showContent() {
        EmptyStateHelper.showContent(this);
    }

    @Override
    public void showEmpty() {
        EmptyStateHelper.showEmpty(this);
    }

    @Override
    public void showLoading() {
        EmptyStateHelper.showLoading(this);
    }

}
