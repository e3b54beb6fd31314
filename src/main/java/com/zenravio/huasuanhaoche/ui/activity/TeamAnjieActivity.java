/*
 * Lists a team's AnjieBean entries in a vertical RecyclerView and requests them ten per page from
 * TEAM_ANJIE_LIST, with the team id taken from the intent. The page field and anjieList are
 * package-visible so TeamAnjieListCallback and the refresh and load-more listeners can use them.
 * initData sets the adapter to anjieList before the first request is sent. The EmptyStateHelper
 * methods forward to the helper's static versions, passing this activity, whose getHintLayout
 * supplies the hint view.
 */
package com.zenravio.huasuanhaoche.ui.activity;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import app.shared.common.status.EmptyStateHelper;
import app.common.base.config.ApiUrls;
import app.ui.adapter.AnjieAdapter;

import com.hjq.bar.TitleBar;
import com.zenravio.huasuanhaoche.R;
import com.zenravio.huasuanhaoche.common.MyActivity;
import com.zenravio.huasuanhaoche.entity.AnjieBean;
import com.zenravio.huasuanhaoche.utils.HttpUtils;
import com.zenravio.huasuanhaoche.utils.PrefsUtils;
import com.zenravio.huasuanhaoche.widget.HintLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TeamAnjieActivity extends MyActivity implements EmptyStateHelper {

    private String teamName;
    /**
     * Taken from the "id" extra and 0 when absent; it is appended directly to the list URL with no
     * separator.
     */
    private int anjieId;
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.rv)
    RecyclerView rv;
    AnjieAdapter adapter;
    List<AnjieBean> anjieList = new ArrayList<>();

    @BindView(R.id.smartrefresh)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.hintLayout)
    HintLayout hintLayout;
    /**
     * Page number sent as the "page" parameter; it starts at 1.
     */
    int page = 1;
    int pageTotal;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_team_anjie;
    }

    @Override
    protected void initData() {
        teamName = getIntent().getStringExtra("name");
        anjieId = getIntent().getIntExtra("id", 0);
        // The title is the team name followed by a fixed suffix; a missing "name" extra shows as
        // the text null.
        titleBar.setTitle(teamName + "的按揭");

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rv.setLayoutManager(manager);
        adapter = new AnjieAdapter(this);
        adapter.setData(anjieList);
        rv.setAdapter(adapter);

        // The first page is requested before the refresh and load-more listeners are attached.
        loadAnjieList();

        smartRefreshLayout.setOnLoadMoreListener(new TeamLoadMoreListener(this)).setOnRefreshListener(new TeamRefreshListener(this));

    }

    @Override
    protected void initListeners() {

    }

    @Override
    public HintLayout getHintLayout() {
        return hintLayout;
    }

    /**
     * Builds a GET with limit 10, the current page and a Bearer header from the cached token.
     * Example: anjieId 7 and page 2 request TEAM_ANJIE_LIST + "7" with page=2 and limit=10.
     */
    final void loadAnjieList() {
        HashMap<String, String> headerMap = new HashMap<>();
        headerMap.put("Authorization", "Bearer " + PrefsUtils.getCachedString(this, "token"));
        HashMap<String, Object> map = new HashMap<>();
        map.put("limit", 10);
        map.put("page", page);
        HttpUtils.getWithParams(ApiUrls.TEAM_ANJIE_LIST + anjieId, map, headerMap, new TeamAnjieListCallback(this));
    }

    /**
     * EmptyStateHelper
     */
    @Override
    public void showLayout(@DrawableRes int icon, @androidx.annotation.StringRes int tip, View.OnClickListener action) {
        EmptyStateHelper.showLayout(this, icon, tip, action);
    }

    @Override
    public void showLoading() {
        EmptyStateHelper.showLoading(this);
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
    public void showLayout(Drawable icon, CharSequence tip, View.OnClickListener action) {
        EmptyStateHelper.showLayout(this, icon, tip, action);
    }

    @Override
    public void showError(View.OnClickListener action) {
        EmptyStateHelper.showError(this, action);
    }
}
