/*
 * Shows one paged list of fans, with the list type taken from the "status" argument that
 * newInstance sets. initViews opens a loading dialog, binds FansAdapter to the shared fans list
 * and requests the first page; after that, the pull-to-refresh and load-more listeners drive
 * further requests. requestFans sends the cached token as a bearer header along with limit, page
 * and type. FansResponseCallback parses the reply, and FansResponseUiTask appends the rows,
 * advances page and picks the empty or content state. The EmptyStateHelper overrides forward to
 * that interface's static helpers, which reach hintLayout through getHintLayout.
 */
package app.ui.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.RawRes;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.zenravio.base.BaseDialog;
import com.zenravio.huasuanhaoche.R;
import com.zenravio.huasuanhaoche.common.BaseFragment;
import com.zenravio.huasuanhaoche.entity.FansBean;
import com.zenravio.huasuanhaoche.ui.dialog.LoadingDialog;
import com.zenravio.huasuanhaoche.utils.HttpUtils;
import com.zenravio.huasuanhaoche.utils.PrefsUtils;
import com.zenravio.huasuanhaoche.widget.HintLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.shared.common.status.EmptyStateHelper;
import app.common.base.config.ApiUrls;
import app.ui.adapter.FansAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FansFragment extends BaseFragment implements EmptyStateHelper {
    @BindView(R.id.rv)
    RecyclerView rv;


    @BindView(R.id.hintLayout)
    HintLayout hintLayout;
    /**
     * Opened in initViews, then dismissed in FansResponseUiTask after a reply or in
     * FansResponseCallback after a failure, each time only if it is still showing.
     */
    BaseDialog loadingDialog;
    /**
     * The list type sent as the "type" request parameter; it stays 0 when the fragment has no
     * arguments.
     */
    private int status;
    /**
     * Filled from data.total_page on each reply whose code is 200.
     */
    int totalPages;

    /**
     * The next page to request, starting at 1. FansResponseUiTask adds one after every reply,
     * including one whose code is not 200; a failed request leaves it unchanged.
     */
    int page = 1;

    FansAdapter adapter;
    /**
     * The adapter is handed this same list, so appending to it and then calling
     * notifyDataSetChanged is how new rows appear.
     */
    List<FansBean> fans = new ArrayList<>();

    @BindView(R.id.smartrefresh)
    SmartRefreshLayout smartRefreshLayout;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_anjie;
    }


    /**
     * The type is stored under "status", the key that initViews reads back.
     */
    public static FansFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("status", type);
        FansFragment fragment = new FansFragment();
        fragment.setArguments( args);
        return fragment;
    }

    @Override
    protected void initViews() {
        Bundle args = getArguments();
        if (args != null) {
            status = args.getInt("status");
        }
        // Shown before the first request so that it covers the initial load.
        loadingDialog = new LoadingDialog.LoadingDialogBuilder(getAttachActivity()).show();

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        rv.setLayoutManager(layoutManager);
        adapter = new FansAdapter(getAttachActivity());

        // setData comes before requestFans so the reply's rows land in the list the adapter
        // already shows.
        adapter.setData(fans);
        rv.setAdapter(adapter);

        // Asks for page 1, since page starts at 1 and nothing has advanced it yet.
        requestFans();

        smartRefreshLayout.setOnLoadMoreListener(new FansListLoadMoreListener(this));
        smartRefreshLayout.setOnRefreshListener(new FansListRefreshListener(this));
    }

    @Override
    public HintLayout getHintLayout() {
        return hintLayout;
    }

    @Override
    protected void initListeners() {

    }

    /**
     * {@link EmptyStateHelper}
     */
    @Override
    public void showLayout(@DrawableRes int icon, @StringRes int text, View.OnClickListener listener) {
        EmptyStateHelper.showLayout(this, icon, text, listener);
    }

    @Override
    public void showLayout(Drawable icon, CharSequence text, View.OnClickListener listener) {
        EmptyStateHelper.showLayout(this, icon, text, listener);
    }

    @Override
    public void showError(View.OnClickListener listener) {
        EmptyStateHelper.showError(this, listener);
    }

    @Override
    public void showLoading(@RawRes int text) {
        EmptyStateHelper.showLoading(this, text);
    }

    @Override
    public void showEmpty() {
        EmptyStateHelper.showEmpty(this);
    }

    @Override
    public void showLoading() {
        EmptyStateHelper.showLoading(this);
    }

    @Override
    public void showError() {
        // The listener-less showError passes null, so the error state is shown with no click
        // action.
        EmptyStateHelper.showError(this, null);
    }

    /**
     * 请求当前页的粉丝列表
     */
    final void requestFans() {
        Map<String, String> hdrs = new HashMap<>();
        // The token is read from preferences on every call, so one saved after this fragment was
        // created is still used.
        hdrs.put("Authorization", "Bearer " + PrefsUtils.getCachedString(getAttachActivity(), "token"));

        Map<String, Object> params = new HashMap<>();
        // Ten fans per page. page and type are read when the call is made, so load-more relies on
        // page having been advanced by the previous reply.
        params.put("limit", 10);
        params.put("page", page);
        params.put("type", status);
        Log.i("---res ", "getFansData: " + JSON.toJSONString(params));

        // The reply goes to FansResponseCallback, which hands the list update to
        // FansResponseUiTask on the UI thread.
        HttpUtils.getWithParams(ApiUrls.FANS_URL, params, hdrs, new FansResponseCallback(this));
    }



}
