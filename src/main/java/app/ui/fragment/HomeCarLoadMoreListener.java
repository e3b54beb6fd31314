/*
 * Handles load-more for HomeFragment's car list, gated by the fragment's page and totalPage
 * fields.
 */
package app.ui.fragment;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

class HomeCarLoadMoreListener implements OnLoadMoreListener {
    final HomeFragment owner;

    HomeCarLoadMoreListener(HomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Loads only while page is at most totalPage. Past the last page, no request is made.
        if (owner.page <= owner.totalPage) {
            owner.loadCars();
        }

        // Called straight after loadCars returns rather than from its reply, so the indicator does
        // not wait for the data.
        refreshLayout.finishLoadMore();
    }
}
