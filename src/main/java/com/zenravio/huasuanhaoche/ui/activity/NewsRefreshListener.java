/*
 * Pull-down refresh on the news list sets page back to 1 and loads again. It closes the refresh
 * indicator without waiting for the reply.
 */
package com.zenravio.huasuanhaoche.ui.activity;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

class NewsRefreshListener implements OnRefreshListener {
    final NewsActivity activity;

    NewsRefreshListener(NewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        activity.page = 1;
        activity.loadNews();
        refreshLayout.finishRefresh();
    }
}
