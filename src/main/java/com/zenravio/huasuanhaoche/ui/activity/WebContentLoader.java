/*
 * Renders the activity's pageTitle string as UTF-8 HTML in its WebView; WebDataCallback posts it
 * to the UI thread.
 */
package com.zenravio.huasuanhaoche.ui.activity;

class WebContentLoader implements Runnable {
    final WebDataCallback callback;

    WebContentLoader(WebDataCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.webView.loadDataWithBaseURL(null, callback.activity.pageTitle, "text/html", "UTF-8", null);
    }
}
