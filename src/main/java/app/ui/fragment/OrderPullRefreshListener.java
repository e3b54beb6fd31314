/*
 * Restarts the current list from page 1. Type 1 clears and reloads orders, type 2 clears and
 * reloads team orders, and any other type only resets page. The refresh indicator stops at once
 * rather than when the reply arrives.
 */
package app.ui.fragment;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

class OrderPullRefreshListener implements OnRefreshListener {
    final OrderListFragment fragment;

    OrderPullRefreshListener(OrderListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        fragment.page = 1;
        if (fragment.type == 1) {
            fragment.orders.clear();
            fragment.loadOrders();
        } else if (fragment.type == 2) {
            fragment.teamOrders.clear();
            fragment.loadTeamOrders();
        }
        fragment.smartRefreshLayout.finishRefresh();
    }
}
