/*
 * Resets ShopFragment's paging and carList, then reloads through loadGoods.
 */
package app.ui.fragment;

/**
 * Pull-to-refresh for the shop list. It starts over from page 1.
 */
class ShopRefreshListener implements com.scwang.smart.refresh.layout.listener.OnRefreshListener {
    final ShopFragment fragment;

    ShopRefreshListener(ShopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(@androidx.annotation.NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        // page is reset and carList cleared before the reload, so its results replace the old list
        // instead of extending it.
        fragment.page = 1;
        fragment.carList.clear();
        fragment.loadGoods();
        // Runs right after loadGoods returns, without waiting for its reply, and no adapter is
        // notified of the clear here.
        refreshLayout.finishRefresh();
    }
}
