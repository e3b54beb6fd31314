/*
 * Applies one fans reply on the UI thread. It appends that page's rows and moves page on by one,
 * then shows the empty state only when the whole accumulated list is empty. Finally it refreshes
 * the adapter and closes the loading dialog.
 */
package app.ui.fragment;

class FansResponseUiTask implements Runnable{
    final FansResponseCallback owner;

    FansResponseUiTask(FansResponseCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.fragment.fans.addAll(owner.fansBeans);
        owner.fragment.page++;
        //从OK3包拿到数据是否不为空
        if (owner.fragment.fans.size() == 0) {
            owner.fragment.showEmpty();
        } else {
           owner.fragment.showContent();
        }
        owner.fragment.adapter.notifyDataSetChanged();
        if (owner.fragment.loadingDialog.isShowing()) {
            owner.fragment.loadingDialog.dismiss();
        }
    }
}
