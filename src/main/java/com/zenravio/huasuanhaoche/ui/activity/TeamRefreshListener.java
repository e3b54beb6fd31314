/*
 * Pull-down refresh on the team list clears the list and loads again. It closes the indicator
 * without waiting for the reply.
 */
package com.zenravio.huasuanhaoche.ui.activity;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

class TeamRefreshListener implements OnRefreshListener {
    final TeamAnjieActivity activity;

    TeamRefreshListener(TeamAnjieActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Starts again from the first page, as the other lists' refresh does.
        activity.page = 1;
        // Clearing before the request means TeamPageAppender appends page 1 to an empty list
        // instead of after the old rows.
        activity.anjieList.clear();
        activity.loadAnjieList();
        refreshLayout.finishRefresh();
    }
}
