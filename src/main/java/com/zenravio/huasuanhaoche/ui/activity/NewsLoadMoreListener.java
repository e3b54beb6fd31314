/*
 * Handles pull-up on the news list. A request is made only while page has not passed totalPage,
 * and the load indicator closes right away either way.
 */
package com.zenravio.huasuanhaoche.ui.activity;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

class NewsLoadMoreListener implements OnLoadMoreListener {
    final NewsActivity activity;

    NewsLoadMoreListener(NewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // page is the next page to fetch and NewsPageAppender advances it. With totalPage 3, pages
        // 1 to 3 load and page 4 stops.
        if (activity.page <= activity.totalPage) {
            activity.loadNews();
        }
        refreshLayout.finishLoadMore();
    }
}
