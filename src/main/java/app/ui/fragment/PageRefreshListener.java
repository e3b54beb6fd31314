/*
 * Handles pull-to-refresh for AnjieFragment. It resets page to 1, empties lists, calls the loader
 * for the current type, and ends the refresh indicator.
 */
package app.ui.fragment;

import android.util.Log;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

class PageRefreshListener implements OnRefreshListener {
    final AnjieFragment fragment;

    PageRefreshListener(AnjieFragment fragment) {
        this.fragment = fragment;
    }

    // Starts again from the first page and reloads the list of the current type
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        fragment.page = 1;
        Log.i("---res page", "onRefresh: " + fragment.page);
        // teamList and anjieList are emptied for every type. billList is emptied only for types 3
        // and 4, just before it is reloaded.
        fragment.teamList.clear();
        fragment.anjieList.clear();
        if (fragment.type == 1) {
            fragment.loadAnjie();
        } else if (fragment.type == 2) {
            fragment.loadTeamAnjie();
        } else if (fragment.type == 3 || fragment.type == 4) {
            fragment.billList.clear();
            fragment.loadBillsByStatus();
        }
        fragment.smartRefreshLayout.finishRefresh();
    }
}
