/*
 * Shows one paged list in a RecyclerView, picked by the "type" argument: 1 loads the anjie list, 2
 * the team list, and 3 or 4 the bill list filtered by status 1 or 2. initData reads the arguments,
 * shows a loading dialog, builds the matching adapter over one of the three list fields, and sends
 * the first request. The three request methods share the page field, ask for 10 rows each, and
 * send the cached token as a Bearer header. Responses go to callback objects given this fragment,
 * as do the refresh, load-more and item-click listeners.
 */
package app.ui.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.base.config.ApiUrls;
import app.shared.common.status.EmptyStateHelper;
import app.ui.adapter.AnjieAdapter;
import app.ui.adapter.BillAdapter;
import app.ui.adapter.TeamAnjieAdapter;

import butterknife.BindView;

import com.zenravio.base.BaseDialog;
import com.zenravio.huasuanhaoche.R;
import com.zenravio.huasuanhaoche.common.BaseFragment;
import com.zenravio.huasuanhaoche.entity.AnjieBean;
import com.zenravio.huasuanhaoche.entity.BillBean;
import com.zenravio.huasuanhaoche.entity.FansBean;
import com.zenravio.huasuanhaoche.ui.dialog.LoadingDialog;
import com.zenravio.huasuanhaoche.utils.HttpUtils;
import com.zenravio.huasuanhaoche.utils.PrefsUtils;
import com.zenravio.huasuanhaoche.widget.HintLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AnjieFragment extends BaseFragment implements EmptyStateHelper {

    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.smartrefresh)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.hintLayout)
    HintLayout hintLayout;

    /**
     * Backing lists handed to the adapters by setData; only the one matching type is attached to
     * an adapter.
     */
    List<AnjieBean> anjieList = new ArrayList<>();
    List<FansBean> teamList = new ArrayList<>();
    List<BillBean> billList = new ArrayList<>();

    int totalCount;
    int type;
    /**
     * Starts at 1 and is read by each load method when it builds its request, so a caller must set
     * it before loading another page.
     */
    int page = 1;
    int orderId;
    AnjieAdapter anjieAdapter;
    TeamAnjieAdapter teamAdapter;
    BillAdapter billAdapter;
    private int status ;

    BaseDialog loadingDialog;

    public static AnjieFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        AnjieFragment fragment = new AnjieFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The id reaches only the bill request, as order_id; fragments built with newInstance get 0
     * there, the Bundle default for a missing int.
     */
    public static AnjieFragment newInstanceWithId(int type, int id) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt("id", id);
        AnjieFragment fragment = new AnjieFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_anjie;
    }

    @Override
    protected void initImmersion() {

    }

    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getInt("type");
            orderId = bundle.getInt("id");
        }
        // The dialog is shown before any request is sent; for a type other than 1 to 4 no adapter
        // is set and no request follows.
        loadingDialog = new LoadingDialog.LoadingDialogBuilder(getAttachActivity()).show();
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(RecyclerView.VERTICAL);
        rv.setLayoutManager(manager);
        if (type == 1) {
            anjieAdapter = new AnjieAdapter(getAttachActivity());
            anjieAdapter.setData(anjieList);
            anjieAdapter.setOnChildClickListener(R.id.tv_check, new AnjieItemClickListener(this));
            rv.setAdapter(anjieAdapter);
            loadAnjie();
        } else if (type == 2) {
            teamAdapter = new TeamAnjieAdapter(getAttachActivity());
            teamAdapter.setData(teamList);
            teamAdapter.setOnChildClickListener(R.id.tv_check, new TeamAnjieItemClickListener(this));
            rv.setAdapter(teamAdapter);
            loadTeamAnjie();
        }else if (type==3||type==4){
            billAdapter = new BillAdapter(getAttachActivity());
            billAdapter.setData(billList);
            billAdapter.setOnChildClickListener(R.id.tv_huank, new BillItemClickListener(this));
            rv.setAdapter(billAdapter);
            // Type 3 maps to status 1 and type 4 to status 2; the value is sent as the status
            // parameter.
            if (type==3){
                status = 1;
            }else {
                status = 2;
            }
            loadBillsByStatus();
        }

        // Both listeners are registered for every type, including one that set no adapter.
        smartRefreshLayout.setOnLoadMoreListener(new LoadMoreListener(this)).setOnRefreshListener(new PageRefreshListener(this));
    }

    final void loadAnjie() {
        Map<String, String> header = new HashMap<>();
        header.put("Authorization", "Bearer " + PrefsUtils.getCachedString(getAttachActivity(), "token"));
        Map<String, Object> params = new HashMap<>();
        params.put("limit", 10);
        params.put("page", page);
        HttpUtils.getWithParams(ApiUrls.ANJIE_LIST, params, header, new AnjieListCallback(this));
    }

    /**
     * Unlike the other two loads, this also sends order_id and the status chosen in initData, so
     * status must be set before it runs.
     */
    final void loadBillsByStatus() {
        Map<String, String> header = new HashMap<>();
        header.put("Authorization", "Bearer " + PrefsUtils.getCachedString(getAttachActivity(), "token"));
        Map<String, Object> params = new HashMap<>();
        params.put("limit", 10);
        params.put("page", page);
        params.put("order_id", orderId);
        params.put("status", status);
        HttpUtils.getWithParams(ApiUrls.BILL_LIST, params, header, new BillCallback(this));
    }

    final void loadTeamAnjie() {
        Map<String, String> header = new HashMap<>();
        header.put("Authorization", "Bearer " + PrefsUtils.getCachedString(getAttachActivity(), "token"));
        Map<String, Object> params = new HashMap<>();
        params.put("limit", 10);
        params.put("page", page);
        HttpUtils.getWithParams(ApiUrls.TEAM_ANJIE_LIST, params, header, new TeamAnjieCallback(this));
    }

    /**
     * Gives EmptyStateHelper the HintLayout bound from this fragment's layout.
     */
    @Override
    public HintLayout getHintLayout() {
        return hintLayout;
    }
}
