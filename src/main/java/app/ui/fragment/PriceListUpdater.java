/*
 * Runs on the UI thread once the price ranges are loaded. It gives rv_price a vertical
 * LinearLayoutManager and a ShopChooseAdapter backed by the fragment's priceList, with
 * PriceItemClickListener handling taps.
 */
package app.ui.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.ui.adapter.ShopChooseAdapter;

class PriceListUpdater implements Runnable {
    final PriceCategoryCallback callback;

    PriceListUpdater(PriceCategoryCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(callback.fragment.getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        callback.fragment.rv_price.setLayoutManager(linearLayoutManager);
        // The adapter is created here rather than in initViews, so priceAdapter is null until this
        // runs.
        callback.fragment.priceAdapter = new ShopChooseAdapter(callback.fragment.getContext());
        callback.fragment.priceAdapter.setData(callback.fragment.priceList);
        // The listener receives this updater and reaches the fragment through callback.fragment.
        callback.fragment.priceAdapter.setOnItemClickListener(new PriceItemClickListener(this));
        callback.fragment.rv_price.setAdapter(callback.fragment.priceAdapter);
    }
}
