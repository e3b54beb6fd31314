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
        // Refresh neither resets page nor reloads the list. Only finishRefresh() is called on the layout.
        refreshLayout.finishRefresh();
    }
}
