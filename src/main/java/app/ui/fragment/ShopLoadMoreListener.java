/*
 * Calls ShopFragment's loadGoods when the list is pulled past its end, as long as page has not
 * passed totalPages.
 */
package app.ui.fragment;

/**
 * Load-more for the shop list.
 */
class ShopLoadMoreListener implements com.scwang.smart.refresh.layout.listener.OnLoadMoreListener {
    final ShopFragment fragment;

    ShopLoadMoreListener(ShopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore(@androidx.annotation.NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        // Loads more only while page has not passed totalPages. page always points at the next
        // page to fetch.
        if (fragment.page <= fragment.totalPages) fragment.loadGoods();
        // Closed at once rather than from the reply, and also when no request was made.
        refreshLayout.finishLoadMore();
    }
}
