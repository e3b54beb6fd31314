/*
 * Lists orders for one status value in a paged RecyclerView. newInstance packs type and status
 * into the arguments. initViews unpacks them, builds the loading dialog and layout manager, binds
 * the adapter that matches type and fetches the first page at once. loadOrders and loadTeamOrders
 * send GET requests with a page size of 10 and the cached token, and hand the replies to
 * OrderResponseCallback and TeamOrderCallback. page, totalPage, the lists and the adapters are
 * package-private, so the callbacks and listeners in this package can use them.
 */
package app.ui.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.zenravio.huasuanhaoche.R;
import com.zenravio.huasuanhaoche.entity.OrderBean;
import com.zenravio.huasuanhaoche.entity.TeamOrderBean;
import com.zenravio.huasuanhaoche.widget.HintLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zenravio.huasuanhaoche.common.BaseFragment;
import com.zenravio.base.BaseDialog;
import com.zenravio.huasuanhaoche.utils.HttpUtils;
import com.zenravio.huasuanhaoche.utils.PrefsUtils;
import com.zenravio.huasuanhaoche.ui.dialog.LoadingDialog;
import app.common.base.config.ApiUrls;
import app.shared.common.status.EmptyStateHelper;
import app.ui.adapter.OrderAdapter;
import app.ui.adapter.TeamOrderAdapter;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Order list screen. The "type" argument picks the mode: 1 shows personal orders, 2 shows team
 * orders. The EmptyStateHelper methods all delegate to EmptyStateHelper.
 */
public class OrderListFragment extends BaseFragment implements EmptyStateHelper {

    /**
     * rv, hintLayout and smartRefreshLayout are filled by ButterKnife from these view ids, and
     * initViews uses all three, so binding must be done before it runs.
     */
    @BindView(R.id.rv)
	RecyclerView rv;

    @BindView(R.id.hintLayout)
    HintLayout hintLayout;

    @BindView(R.id.smartrefresh)
	SmartRefreshLayout smartRefreshLayout;

    /**
     * Built in initViews and left package-private, so the response callbacks in this package can
     * reach it.
     */
    BaseDialog loadingDialog;

    /**
     * Only the adapter that matches type is created; the other stays null.
     */
    OrderAdapter orderAdapter;
    TeamOrderAdapter teamAdapter;

    /**
     * Page number sent with the next request. It starts at 1.
     */
    int page = 1;
    /**
     * The last page number. It starts at 0, and nothing in this class sets it.
     */
    int totalPage;
    /**
     * 1 for personal orders, 2 for team orders, and 0 when no arguments were given.
     */
    int type;

    /**
     * Sent as the status filter with every request. It is read from the arguments only, so it is 0
     * when there were none.
     */
    private int status;

    /**
     * Only the list matching type is bound to an adapter and filled.
     */
    List<OrderBean> orders = new ArrayList<>();
    List<TeamOrderBean> teamOrders = new ArrayList<>();

	/**
	 * type and status travel in the arguments Bundle so they survive fragment re-creation.
	 */
	public static OrderListFragment newInstance(int type, int status) {
		Bundle bundle = new Bundle();
		bundle.putInt("type", type);
		bundle.putInt("status", status);

		OrderListFragment fragment = new OrderListFragment();
		fragment.setArguments(bundle);
		return fragment;
	}

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_anjie;
    }

    @Override
    protected void initViews() {
        // Without arguments, type and status stay 0. Then neither branch below runs, no adapter is
        // set and nothing is loaded.
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getInt("type");
            status = bundle.getInt("status");
        }
		// The dialog is built before any request starts, because the callbacks' failure paths read
		// loadingDialog.
		loadingDialog = new LoadingDialog.LoadingDialogBuilder(getAttachActivity()).create();
		LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		rv.setLayoutManager(layoutManager);
		// Types other than 1 and 2 leave the RecyclerView without an adapter.
		if (type == 1) {
            orderAdapter = new OrderAdapter(getAttachActivity());
            orderAdapter.setData(orders);
            // Each child click listener is keyed by a view id in the item layout and receives this
            // fragment, through which it can reach the lists and adapters.
            orderAdapter.setOnChildClickListener(R.id.tv_check, new OpenOrderDetailListener(this));
            orderAdapter.setOnChildClickListener(R.id.tv_gopay, new OpenPayOfflineListener(this));
            orderAdapter.setOnChildClickListener(R.id.tv_uploadInfo, new OrderActionClickListener(this));
            rv.setAdapter(orderAdapter);
            // The first page is requested only after the adapter already holds the orders list.
            loadOrders();
        } else if (type == 2) {
            teamAdapter = new TeamOrderAdapter(getAttachActivity());
            teamAdapter.setData(teamOrders);
            // Team rows react only to clicks on tv_check.
            teamAdapter.setOnChildClickListener(R.id.tv_check, new EmptyItemClickListener(this));
            rv.setAdapter(teamAdapter);
            loadTeamOrders();
        }
		// The load-more and pull-refresh listeners are attached whatever the type.
		smartRefreshLayout
                .setOnLoadMoreListener(new OrderLoadMoreListener(this))
                .setOnRefreshListener(new OrderPullRefreshListener(this));
	}

    @Override protected void initListeners() {}

    /**
     * The layout bound from R.id.hintLayout is the one that all the hint-state methods below draw
     * on.
     */
    @Override public HintLayout getHintLayout() {
        return hintLayout;
    }

	/**
	 * Requests page `page` of ten orders filtered by status, sending the cached token as a Bearer
	 * Authorization header.
	 */
	final void loadOrders() {
		HashMap header = new HashMap<>();
		// The token is read fresh for every request, so a token stored later takes effect on the
		// next load.
		header.put("Authorization", "Bearer " + PrefsUtils.getCachedString(getAttachActivity(), "token"));
		HashMap<String, Object> params = new HashMap<>();
		// The page size is fixed at 10. page and status are read when the method runs, so a caller
		// sets page first and then calls it.
		params.put("limit", 10);
		params.put("page", page);
        params.put("status", status);
        HttpUtils.getWithParams(ApiUrls.ORDER_LIST, params, header, new OrderResponseCallback(this));
	}

    /**
     * Same query as loadOrders but on the team endpoint. The params are logged, and
     * TeamOrderCallback handles the response.
     */
    final void loadTeamOrders() {
		HashMap header = new HashMap<>();
		header.put("Authorization", "Bearer " + PrefsUtils.getCachedString(getAttachActivity(), "token"));
		HashMap<String, Object> params = new HashMap<>();
		params.put("limit", 10);
		params.put("page", page);
        params.put("status", status);
        // The params map is logged as JSON before the request; on the second page, for example,
        // "page":2 appears beside limit and status.
        Log.i("---res teamorder", "params: " + JSON.toJSONString(params));
        HttpUtils.getWithParams(ApiUrls.TEAM_ORDER_LIST, params, header, new TeamOrderCallback(this));
	}

    /**
     * The hint overloads pass straight through to EmptyStateHelper with this fragment.
     */
    @Override public void showLayout(@androidx.annotation.DrawableRes int drawableResId, @androidx.annotation.StringRes int textResId,
										View.OnClickListener listener) {
        EmptyStateHelper.showLayout(this, drawableResId, textResId, listener);
    }

    @Override public void showLayout(Drawable drawable, CharSequence text,
										View.OnClickListener listener) {
        EmptyStateHelper.showLayout(this, drawable, text, listener);
    }

    @Override public void showError(View.OnClickListener listener) {
        EmptyStateHelper.showError(this, listener);
    }

    @Override public void showLoading(@androidx.annotation.RawRes int textResId) {
        // The raw resource id is handed over, but the static helper shows the same loading state
        // whatever the id.
        EmptyStateHelper.showLoading(this, textResId);
    }

    @Override public void showContent() {
        EmptyStateHelper.showContent(this);
    }

    @Override public void showLoading() {
        EmptyStateHelper.showLoading(this);
    }

    @Override public void showError() {
        // Passes null, so the error hint offers no retry.
        EmptyStateHelper.showError(this, null);
    }
}
