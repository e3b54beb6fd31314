package app.ui.fragment;

/**
 * Pull-to-refresh for the shop list. It starts over from page 1.
 */
class HomeRefreshListener implements com.scwang.smartrefresh.layout.b.d_2 {
    final ShopFragment fragment;

    HomeRefreshListener(ShopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(@androidx.annotation.G com.scwang.smartrefresh.layout.a.j refreshLayout) {
        // page is reset and carList cleared before the reload, so its results replace the old list
        // instead of extending it.
        fragment.page = 1;
        fragment.carList.clear();
        fragment.loadGoods();
        refreshLayout.h();
    }
}
