/*
 * Shows a paged news list in a RecyclerView under a SmartRefreshLayout. initData binds the adapter
 * to newsList, makes the first loadNews call and attaches refresh and load-more listeners that get
 * this activity. Each loadNews sends the current page with a fixed limit of 10. NewsListCallback
 * stores total_page in totalPage, and NewsPageAppender adds the results to newsList on the UI
 * thread.
 */
package com.zenravio.huasuanhaoche.ui.activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.shared.common.status.EmptyStateHelper;
import app.common.base.config.ApiUrls;
import app.ui.adapter.NewsAdapter;

import butterknife.BindView;

import com.zenravio.huasuanhaoche.R;
import com.zenravio.huasuanhaoche.common.MyActivity;
import com.zenravio.huasuanhaoche.entity.NewsBean;
import com.zenravio.huasuanhaoche.utils.HttpUtils;
import com.zenravio.huasuanhaoche.utils.PrefsUtils;
import com.zenravio.huasuanhaoche.widget.HintLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NewsActivity extends MyActivity implements EmptyStateHelper {
    @BindView(R.id.hl_status_hint)
    HintLayout hintLayout;
    @BindView(R.id.rv)
    RecyclerView rv;

    List<NewsBean> newsList = new ArrayList<>();
    NewsAdapter newsAdapter;

    @BindView(R.id.smartrefresh)
    SmartRefreshLayout refreshLayout;
    /**
     * Page number sent by the next loadNews call; 1 starts a fresh list, and any higher page is
     * added after the earlier ones.
     */
    int page = 1;
    int totalPage;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_news;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv.setLayoutManager(layoutManager);
        newsAdapter = new NewsAdapter(this);
        newsAdapter.setData(newsList);
        newsAdapter.setOnItemClickListener(new NewsItemClickListener(this));
        rv.setAdapter(newsAdapter);


        loadNews();


        //给 SmartRefreshLayout 设置多个监听器 ，使得两个都生效
        refreshLayout.setOnRefreshListener(new NewsRefreshListener(this)).setOnLoadMoreListener(new NewsLoadMoreListener(this));


    }

    final void loadNews() {
        // A first-page load empties the list and redraws at once, so old rows are gone before the
        // new page arrives.
        if (page == 1) {
            newsList.clear();
            newsAdapter.notifyDataSetChanged();
        }



        HashMap<String, String> headers = new HashMap<>();
        // The value cached under "token" is sent as a Bearer Authorization header.
        headers.put("Authorization", "Bearer " + PrefsUtils.getCachedString(this, "token"));

        HashMap<String, Object> params = new HashMap<>();
        params.put("limit", 10);
        params.put("page", page);
        HttpUtils.getWithParams(ApiUrls.NEWS_LIST, params, headers, new NewsListCallback(this));
    }

    /**
     * Supplies this screen's status layout to EmptyStateHelper.
     */
    @Override
    public HintLayout getHintLayout() {
        return this.hintLayout;
    }


}
