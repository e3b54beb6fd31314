/*
 * Makes a span of text act as a link that opens the web page screen with type 4, drawn without an
 * underline.
 */
package com.zenravio.huasuanhaoche.ui.activity;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

class AgreementClickSpan extends ClickableSpan {
    final SplashActivity activity;

    AgreementClickSpan(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public void onClick(View widget) {
        Intent intent=new Intent(activity, WebViewActivity.class);
        intent.putExtra("type",4);
        activity.startActivity(intent);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // super is not called, so the link colour ClickableSpan would set is skipped as well, and
        // the text keeps its paint colour.
        ds.setUnderlineText(false);
    }
}
