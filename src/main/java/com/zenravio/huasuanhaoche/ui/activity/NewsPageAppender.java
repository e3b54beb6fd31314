/*
 * On the UI thread, appends the page parsed by NewsListCallback to newsList and moves page on. It
 * then redraws and switches between the empty and content views.
 */
package com.zenravio.huasuanhaoche.ui.activity;

class NewsPageAppender implements Runnable {
    final NewsListCallback outer;

    NewsPageAppender(NewsListCallback outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        outer.activity.newsList.addAll(outer.newsBeans);
        // Incremented even when the reply held no items.
        outer.activity.page++;
        outer.activity.newsAdapter.notifyDataSetChanged();
        if (outer.activity.newsList.size() == 0) {
            outer.activity.showEmpty();
        } else {
            outer.activity.showContent();
        }
    }
}
