package app.ui.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiUrls;
import app.ui.adapter.AccountAdapter;
import app.ui.common.EmptyStateHelper;
import app.ui.common.EmptyStateView;

import butterknife.BindView;

import com.zenravio.base.BaseDialog;
import com.zenravio.huasuanhaoche.R;
import com.zenravio.huasuanhaoche.common.BaseFragment;
import com.zenravio.huasuanhaoche.entity.AccountBean;
import com.zenravio.huasuanhaoche.ui.dialog.DialogFactory;
import com.zenravio.huasuanhaoche.utils.HttpUtils;
import com.zenravio.huasuanhaoche.utils.PrefsUtils;
import com.zenravio.huasuanhaoche.widget.HintLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Paged account list for one role. Each request asks for 10 items, and the hint layout switches
 * between the empty and content states.
 */
public class AccountListFragment extends BaseFragment implements EmptyStateView {
    List<AccountBean> accounts;
    AccountAdapter adapter;
    BaseDialog loadingDialog;
    int pageSize;
    /**
     * Pages count from 1. RefreshAfterLoadTask increments this after each response.
     */
    int page = 1;
    private int role;

    @BindView(R.id.hintLayout)
    HintLayout hintLayout;
    @BindView(R.id.rv)
    RecyclerView recyclerView;
    @BindView(R.id.smartrefresh)
    SmartRefreshLayout smartRefreshLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_anjie;
    }

    @Override
    public HintLayout getHintLayout() {
        return this.hintLayout;
    }

    @Override
    protected void setClickListeners() {
    }

    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Without arguments, role stays 0 and is still sent as a request parameter.
            this.role = bundle.getInt("role");
        }
        // accounts must exist before the adapter gets it and before loadAccounts, because the
        // response appends to it.
        this.accounts = new ArrayList();
        this.loadingDialog = new DialogFactory.LoadingDialogBuilder(getHostActivity()).create();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.l(1);
        this.recyclerView.setLayoutManager(linearLayoutManager);
        this.adapter = new AccountAdapter(getHostActivity());
        this.adapter.setData(this.accounts);
        this.recyclerView.setAdapter(this.adapter);
        // The first page is requested before the refresh and load-more listeners are attached.
        loadAccounts();
        this.smartRefreshLayout.a(new ListLoadMoreListener(this)).a(new ListRefreshListener(this));
    }

    /**
     * Requests page this.page with a fixed limit of 10 and the cached token as a Bearer header.
     * Results arrive in AccountListCallback, which moves UI work to the UI thread.
     */
    final void loadAccounts() {
        String token = PrefsUtils.getCachedString(getHostActivity(), "token");
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Bearer " + token);
        Map<String, Object> params = new HashMap<>();
        params.put("limit", Integer.valueOf(10));
        params.put("page", Integer.valueOf(this.page));
        params.put("role", Integer.valueOf(this.role));
        HttpUtils.getWithParams(ApiUrls.ACCOUNT_LIST_URL, params, headers, new AccountListCallback(this));
    }

    /**
     * role travels in the arguments Bundle, so it survives fragment recreation.
     */
    public static AccountListFragment newInstance(int role) {
        Bundle args = new Bundle();
        args.putInt("role", role);
        AccountListFragment fragment = new AccountListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * All EmptyStateView methods pass this fragment to EmptyStateHelper. EmptyStateHelper reaches
     * the hint layout through getHintLayout.
     */
    @Override
    public void showHintWithButton(@androidx.annotation.q int imgResId, @androidx.annotation.Q int btnTextId, View.OnClickListener onClickListener) {
        EmptyStateHelper.showHintWithButton(this, imgResId, btnTextId, onClickListener);
    }

    @Override
    public void showHintWithIcon(Drawable icon, CharSequence btnText, View.OnClickListener onClickListener) {
        EmptyStateHelper.showHintWithIcon(this, icon, btnText, onClickListener);
    }

    @Override
    public void showHintRetry(View.OnClickListener onClickListener) {
        EmptyStateHelper.showHintRetry(this, onClickListener);
    }

    @Override
    public void showHintText(@androidx.annotation.K int textResId) {
        EmptyStateHelper.showHintText(this, textResId);
    }

    @Override
    public void showContent() {
        EmptyStateHelper.showContent(this);
    }

    @Override
    public void showLoading() {
        EmptyStateHelper.showLoading(this);
    }

    @Override
    public void showEmpty() {
        EmptyStateHelper.showEmpty(this);
    }
}
