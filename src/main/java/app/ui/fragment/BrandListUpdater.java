/*
 * Runs on the UI thread to append the brands fetched by BrandLoadCallback to ShopFragment's
 * brandList and refresh the brand adapter.
 */
package app.ui.fragment;

class BrandListUpdater implements Runnable {
    final BrandLoadCallback callback;

    BrandListUpdater(BrandLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.fragment.brandList.addAll(callback.brands);
        callback.fragment.brandAdapter.notifyDataSetChanged();
    }
}
