package app.ui.fragment;

/**
 * Runs on the main thread after an anjie page arrives. It appends the page, advances the page
 * counter, switches the hint state, refreshes the adapter and closes the loading dialog.
 */
class AnjieListUpdater implements Runnable {
    final AnjieListCallback owner;

    AnjieListUpdater( AnjieListCallback callback) {
        this.owner = callback;
    }

    @Override
    public void run() {
        this.owner.owner.anjieList.addAll(this.owner.anjieBeans);
        // The page counts even when the response code was not 200.
        ++this.owner.owner.page;
        if (this.owner.owner.anjieList.size() == 0) {
            this.owner.owner.showEmpty();
        } else {
            this.owner.owner.showContent();
        }

        this.owner.owner.anjieAdapter.notifyDataSetChanged();
        if (this.owner.owner.loadingDialog.isShowing()) {
            this.owner.owner.loadingDialog.dismiss();
        }

    }
}
