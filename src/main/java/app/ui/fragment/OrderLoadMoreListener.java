/*
 * On a load-more gesture, loads the next page of the current list while page has not gone past
 * totalPage. Type 1 loads the user's orders and type 2 loads team orders. The load-more indicator
 * is finished at once, before any reply arrives.
 */
package app.ui.fragment;

import android.util.Log;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

class OrderLoadMoreListener implements OnLoadMoreListener {
    final OrderListFragment fragment;

    OrderLoadMoreListener(OrderListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        if (fragment.page <= fragment.totalPage) {
            if (fragment.type == 1) {
                fragment.loadOrders();
            } else if (fragment.type == 2) {
                fragment.loadTeamOrders();
            }
        }

        fragment.smartRefreshLayout.finishLoadMore();
        Log.i("---res ", "onLoadMore: " + fragment.page);

    }
}
