/*
 * Applies one orders reply on the UI thread. It appends the page to orders and advances page even
 * when nothing came back, then picks the empty or content state from the whole list. It then
 * refreshes orderAdapter and closes the loading dialog if it is showing.
 */
package app.ui.fragment;

class OrderResponseUiTask implements Runnable{
    final OrderResponseCallback owner;

    OrderResponseUiTask(OrderResponseCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.fragment.orders.addAll(owner.orderBeans);
        owner.fragment.page++;
        //从OK3包拿到数据是否不为空
        if (owner.fragment.orders.size() == 0) {
            owner.fragment.showEmpty();
        } else {
           owner.fragment.showContent();
        }
            owner.fragment.orderAdapter.notifyDataSetChanged();

            if (owner.fragment.loadingDialog.isShowing()) {
                owner.fragment.loadingDialog.dismiss();
            }
    }
}
