/*
 * On the UI thread, appends the page parsed by TeamAnjieListCallback to anjieList and moves page
 * on. It then picks the empty or content view and redraws the adapter.
 */
package com.zenravio.huasuanhaoche.ui.activity;

class TeamPageAppender implements Runnable {
    final TeamAnjieListCallback outer;

    TeamPageAppender(TeamAnjieListCallback outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        outer.activity.anjieList.addAll(outer.anjieBeans);
        // Advanced after every reply, so after a refresh sets page to 1 it becomes 2 once the
        // first page lands.
        outer.activity.page++;
        if (outer.activity.anjieList.size() == 0) {
            outer.activity.showEmpty();
        } else {
            outer.activity.showContent();
        }
        outer.activity.adapter.notifyDataSetChanged();
    }
}
