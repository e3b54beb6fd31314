package app.ui.fragment;

/**
 * Load-more for the shop list.
 */
class HomeLoadMoreListener implements com.scwang.smartrefresh.layout.b.b_2 {
    final ShopFragment fragment;

    HomeLoadMoreListener(ShopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void b(@androidx.annotation.G com.scwang.smartrefresh.layout.a.j refreshLayout) {
        // Loads more only while page has not passed totalPages. page always points at the next
        // page to fetch.
        if (fragment.page <= fragment.totalPages) fragment.loadGoods();
        refreshLayout.b();
    }
}
