/*
 * Applies a team page on the main thread. Empty or content follows the accumulated teamList size,
 * so earlier pages stay visible after an empty one; then teamAdapter refreshes and the loading
 * dialog closes.
 */
package app.ui.fragment;

class TeamListUpdater implements Runnable {
    final TeamAnjieCallback owner;

    TeamListUpdater( TeamAnjieCallback callback) {
        this.owner = callback;
    }

    @Override
    public void run() {
        this.owner.owner.teamList.addAll(this.owner.list);
        ++this.owner.owner.page;
        if (this.owner.owner.teamList.size() == 0) {
            this.owner.owner.showEmpty();
        } else {
            this.owner.owner.showContent();
        }

        this.owner.owner.teamAdapter.notifyDataSetChanged();
        if (this.owner.owner.loadingDialog.isShowing()) {
            this.owner.owner.loadingDialog.dismiss();
        }

    }
}
