/*
 * Clickable text span on the splash screen that opens WebViewActivity with type 3 and draws its
 * text without an underline.
 */
package com.zenravio.huasuanhaoche.ui.activity;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

class WebViewLinkSpan extends ClickableSpan {
    final SplashActivity activity;

    WebViewLinkSpan(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.activity, WebViewActivity.class);
        intent.putExtra("type", 3);
        this.activity.startActivity(intent);
    }

    @Override
    public void updateDrawState(TextPaint textPaint) {
        // Because super is not called, the default link colour is not applied either, so the text
        // keeps the paint's existing colour.
        textPaint.setUnderlineText(false);
    }
}
