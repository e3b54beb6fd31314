/*
 * When KaQuanFragment is pulled to refresh, it calls loadInfoList and ends the refresh indicator
 * as soon as that call returns.
 */
package app.ui.fragment;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

class FragmentRefreshListener implements OnRefreshListener {
    final KaQuanFragment fragment;

    FragmentRefreshListener(KaQuanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        fragment.loadInfoList();
        refreshLayout.finishRefresh();
    }
}
