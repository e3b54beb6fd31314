/*
 * Shows a paged, pull-to-refresh list of accounts for one role passed in through the fragment
 * arguments. initData builds the list and adapter, requests the first page, then attaches the
 * load-more and refresh listeners. Each request goes through loadAccounts with an
 * AccountListCallback, whose RefreshAfterLoadTask appends the page to accounts, advances page and
 * switches between the empty and content views. Those view states are delegated to
 * EmptyStateHelper through the hint layout.
 */
package app.ui.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.base.config.ApiUrls;
import app.ui.adapter.AccountAdapter;
import app.shared.common.status.EmptyStateHelper;

import butterknife.BindView;

import com.zenravio.base.BaseDialog;
import com.zenravio.huasuanhaoche.R;
import com.zenravio.huasuanhaoche.common.BaseFragment;
import com.zenravio.huasuanhaoche.entity.AccountBean;
import com.zenravio.huasuanhaoche.ui.dialog.LoadingDialog;
import com.zenravio.huasuanhaoche.utils.HttpUtils;
import com.zenravio.huasuanhaoche.utils.PrefsUtils;
import com.zenravio.huasuanhaoche.widget.HintLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AccountListFragment extends BaseFragment implements EmptyStateHelper {
    List<AccountBean> accounts;
    AccountAdapter adapter;
    BaseDialog loadingDialog;
    /**
     * Total page count from the last reply with code 200, read from data.total_page.
     */
    int pageSize;
    /**
     * Next page to request; starts at 1, and RefreshAfterLoadTask adds one after every posted
     * reply.
     */
    int page = 1;
    /**
     * Read from the "role" argument in initData; stays 0 when there are no arguments or the key is
     * absent.
     */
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
    protected void initListeners() {
    }

    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            this.role = bundle.getInt("role");
        }
        this.accounts = new ArrayList();
        this.loadingDialog = new LoadingDialog.LoadingDialogBuilder(getAttachActivity()).create();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        this.recyclerView.setLayoutManager(linearLayoutManager);
        this.adapter = new AccountAdapter(getAttachActivity());
        // accounts is still empty here; loaded pages are appended to it later and the adapter is
        // told through notifyDataSetChanged.
        this.adapter.setData(this.accounts);
        this.recyclerView.setAdapter(this.adapter);
        // The first request uses page 1 and is sent before the load-more and refresh listeners are
        // attached.
        loadAccounts();
        this.smartRefreshLayout.setOnLoadMoreListener(new ListLoadMoreListener(this)).setOnRefreshListener(new ListRefreshListener(this));
    }

    /**
     * Requests block number page, of 10 accounts, for the current role, sending the cached token
     * as a Bearer header. The reply goes to a new AccountListCallback bound to this fragment.
     */
    final void loadAccounts() {
        String token = PrefsUtils.getCachedString(getAttachActivity(), "token");
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Bearer " + token);
        Map<String, Object> params = new HashMap<>();
        params.put("limit", Integer.valueOf(10));
        params.put("page", Integer.valueOf(this.page));
        params.put("role", Integer.valueOf(this.role));
        HttpUtils.getWithParams(ApiUrls.ACCOUNT_LIST_URL, params, headers, new AccountListCallback(this));
    }

    /**
     * The role stored here under "role" is what initData reads back.
     */
    public static AccountListFragment newInstance(int role) {
        Bundle args = new Bundle();
        args.putInt("role", role);
        AccountListFragment fragment = new AccountListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * All EmptyStateHelper methods pass this fragment to EmptyStateHelper. EmptyStateHelper reaches
     * the hint layout through getHintLayout.
     */
    @Override
    public void showLayout(@androidx.annotation.DrawableRes int imgResId, @androidx.annotation.StringRes int btnTextId, View.OnClickListener onClickListener) {
        EmptyStateHelper.showLayout(this, imgResId, btnTextId, onClickListener);
    }

    @Override
    public void showLayout(Drawable icon, CharSequence btnText, View.OnClickListener onClickListener) {
        EmptyStateHelper.showLayout(this, icon, btnText, onClickListener);
    }

    @Override
    public void showError(View.OnClickListener onClickListener) {
        EmptyStateHelper.showError(this, onClickListener);
    }

    @Override
    public void showLoading(@androidx.annotation.RawRes int textResId) {
        EmptyStateHelper.showLoading(this, textResId);
    }

    @Override
    public void showContent() {
        EmptyStateHelper.showContent(this);
    }

    @Override
    public void showLoading() {
        EmptyStateHelper.showLoading(this);
    }

    /**
     * RefreshAfterLoadTask calls this when the merged list is still empty after a reply, and
     * showContent otherwise.
     */
    @Override
    public void showEmpty() {
        EmptyStateHelper.showEmpty(this);
    }
}
