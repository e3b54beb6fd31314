/*
 * Runs on the UI thread once categories arrive. It appends them to ShopFragment's cateList, which
 * already starts with the 全部 entry, and builds the category list's vertical layout and adapter.
 */
package app.ui.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.ui.adapter.ShopChooseAdapter;

import java.util.List;

class CateListUpdater implements Runnable {
    final CateResponseCallback callback;
    final List categories;

    CateListUpdater(CateResponseCallback callback, List categories) {
        this.callback = callback;
        this.categories = categories;
    }

    @Override
    public void run() {
        callback.fragment.cateList.addAll(categories);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(callback.fragment.getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        callback.fragment.rv_catelist.setLayoutManager(linearLayoutManager);
        // The category adapter is created only here, so cateAdapter stays null until a successful
        // response; onCheckedChanged checks for that.
        callback.fragment.cateAdapter = new ShopChooseAdapter(callback.fragment.getContext());
        callback.fragment.cateAdapter.setData(callback.fragment.cateList);
        // The listener receives this updater and reaches the fragment through it.
        callback.fragment.cateAdapter.setOnItemClickListener(new CateItemClickListener(this));
        callback.fragment.rv_catelist.setAdapter(callback.fragment.cateAdapter);
    }
}
