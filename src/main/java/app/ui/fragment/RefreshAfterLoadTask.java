/*
 * Merges one loaded page into AccountListFragment on the UI thread and advances its page number,
 * even when the page was empty.
 */
package app.ui.fragment;

class RefreshAfterLoadTask implements Runnable {
    final AccountListCallback owner;

    RefreshAfterLoadTask(AccountListCallback accountListCallback) {
        this.owner = accountListCallback;
    }

    @Override
    public void run() {
        this.owner.owner.accounts.addAll(this.owner.accounts);
        this.owner.owner.page++;
        // Checks the merged total, so an empty later page keeps earlier content shown.
        if (this.owner.owner.accounts.size() == 0) {
            this.owner.owner.showEmpty();
        } else {
            this.owner.owner.showContent();
        }
        this.owner.owner.adapter.notifyDataSetChanged();
        if (this.owner.owner.loadingDialog.isShowing()) {
            this.owner.owner.loadingDialog.dismiss();
        }
    }
}
