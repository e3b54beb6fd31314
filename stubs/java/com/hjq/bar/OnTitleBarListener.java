/*
 * The three tap callbacks that TitleBar calls.
 */
package com.hjq.bar;

import android.view.View;

/**
 * Stands in for TitleBar's (com.hjq.bar) OnTitleBarListener: taps on the three parts of a TitleBar.
 */
public interface OnTitleBarListener {

    void onLeftClick(View v);

    void onTitleClick(View v);

    void onRightClick(View v);
}
