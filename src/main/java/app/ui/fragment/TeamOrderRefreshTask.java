package app.ui.fragment;

/**
 * Main-thread step after every team order response. It advances page and picks the empty or
 * content view from the list size.
 */
class TeamOrderRefreshTask implements Runnable {
    final TeamOrderCallback callback;

    TeamOrderRefreshTask(TeamOrderCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.fragment.teamOrders.addAll(callback.teamOrderBeans);
        // page advances on every response, whatever code the server returned.
        callback.fragment.page++;
        if (callback.fragment.teamOrders.size() == 0) {
            callback.fragment.showEmpty();
        } else {
            callback.fragment.showContent();
        }
        callback.fragment.teamAdapter.notifyDataSetChanged();
        if (callback.fragment.loadingDialog.isShowing())
            callback.fragment.loadingDialog.dismiss();
    }
}
