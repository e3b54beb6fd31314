/*
 * Runs on the UI thread after each goods reply. It appends the page's cars to the shop list,
 * refreshes the adapter and closes the loading dialog. It shows the error view while the whole
 * list is still empty.
 */
package app.ui.fragment;

class GoodsListUiUpdate implements Runnable {
    final GoodsListCallback callback;

    GoodsListUiUpdate(GoodsListCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.fragment.carList.addAll(callback.homeCarBeans);
        callback.fragment.carAdapter.notifyDataSetChanged();
        callback.fragment.loadingDialog.dismiss();
        if (callback.fragment.carList.size() == 0)
            callback.fragment.showError();
        else callback.fragment.showContent();
    }
}
