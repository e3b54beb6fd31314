/*
 * Handles pull-to-refresh for HomeFragment: it clears the car list, starts loadCars again from
 * page 1 and closes the refresh indicator.
 */
package app.ui.fragment;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

class HomeCarRefreshListener implements OnRefreshListener {
    final HomeFragment owner;

    HomeCarRefreshListener(HomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Reset to the first page and clear the list before loading, so fresh results are not
        // appended to old ones. The adapter is told at once, as the list it shows is now empty.
        owner.page = 1;
        owner.cars.clear();
        owner.carAdapter.notifyDataSetChanged();
        owner.loadCars();
        // Closed straight after loadCars returns, not from the reply to its request.
        refreshLayout.finishRefresh();
    }
}
