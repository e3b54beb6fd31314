/*
 * Handles pull-to-refresh for FansFragment by restarting the paging at page 1 with an empty fans
 * list.
 */
package app.ui.fragment;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

class FansListRefreshListener implements OnRefreshListener{
    final FansFragment fragment;
    FansListRefreshListener(FansFragment fragment){
        this.fragment=fragment;
    }
    @Override
    public void onRefresh(@NonNull RefreshLayout smartRefreshLayout) {
        // page is reset and the list cleared before the request, so the first page replaces old
        // rows instead of being appended to them.
        fragment.page = 1;
        fragment.fans.clear();
        fragment.requestFans();
        // Called right after requestFans returns rather than from its reply. Unlike the home car
        // refresh, no adapter is told of the clear here.
        fragment.smartRefreshLayout.finishRefresh();
    }
}
