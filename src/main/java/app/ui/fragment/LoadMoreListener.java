/*
 * Handles load-more for AnjieFragment. It calls the loader that matches type: 1 for anjie, 2 for
 * team anjie, 3 or 4 for bills by status; any other type loads nothing. It always ends the
 * load-more indicator.
 */
package app.ui.fragment;

import android.util.Log;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

class LoadMoreListener implements OnLoadMoreListener {
    final AnjieFragment fragment;

    LoadMoreListener(AnjieFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Loading happens only while page has not passed totalCount: page 3 with totalCount 3
        // loads, but page 4 does not.
        if (fragment.page <= fragment.totalCount) {
            if (fragment.type == 1) {
                fragment.loadAnjie();
            } else if (fragment.type == 2) {
                fragment.loadTeamAnjie();
            } else if (fragment.type == 3 || fragment.type == 4) {
                fragment.loadBillsByStatus();
            }
        }

        fragment.smartRefreshLayout.finishLoadMore();
        Log.i("---res ", "onLoadMore: " + fragment.page);
    }
}
