/*
 * Load-more handler for AccountListFragment's refresh layout. It requests another page while page
 * does not exceed pageSize, then ends the load-more animation.
 */
package app.ui.fragment;

import android.util.Log;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

class ListLoadMoreListener implements OnLoadMoreListener {
    final AccountListFragment fragment;

    ListLoadMoreListener(AccountListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Example: with pageSize 3, page 3 still loads, but page 4 requests nothing.
        if (fragment.page <= fragment.pageSize) {
            fragment.loadAccounts();
        }
        // This is called at once rather than when the data arrives.
        fragment.smartRefreshLayout.finishLoadMore();
        Log.i("---res ", "onLoadMore: " + fragment.page);
    }
}
