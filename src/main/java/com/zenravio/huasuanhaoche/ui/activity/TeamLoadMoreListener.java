/*
 * Pull-up on the team list loads the next page while page has not passed pageTotal. The load
 * indicator closes right away in every case.
 */
package com.zenravio.huasuanhaoche.ui.activity;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

class TeamLoadMoreListener implements OnLoadMoreListener {
    final TeamAnjieActivity activity;

    TeamLoadMoreListener(TeamAnjieActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // page is the next page to fetch and TeamPageAppender advances it. With pageTotal 2, loads
        // run at page 1 and 2 and stop at 3.
        if (activity.page <= activity.pageTotal) {
            activity.loadAnjieList();
        }
        refreshLayout.finishLoadMore();
    }
}
