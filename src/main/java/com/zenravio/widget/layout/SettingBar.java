/*
 * Builds both children in code: a left label that takes the spare width through weight 1, and a
 * right TextView that carries the icon as its end compound drawable. XML attributes are read once
 * in the constructor, and afterwards only the right text and icon change.
 */
package com.zenravio.widget.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zenravio.huasuanhaoche.R;

/**
 * Desc : 设置条
 * One row: the left text, then the right text with the right icon (an arrow unless the XML or
 * setRightIcon gives another, null removes it).
 */
public final class SettingBar extends LinearLayout {

    private final TextView mLeftView;
    private final TextView mRightView;

    public SettingBar(Context context) {
        this(context, null);
    }

    public SettingBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SettingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = dp(15);
        setPadding(padding, 0, padding, 0);
        setMinimumHeight(dp(50));

        mLeftView = new TextView(context);
        mLeftView.setTextColor(0xFF333333);
        mLeftView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        // Width 0 with weight 1 makes the left text fill whatever the right text leaves, which
        // keeps the right text at the end.
        addView(mLeftView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        mRightView = new TextView(context);
        mRightView.setTextColor(0xFF999999);
        mRightView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mRightView.setGravity(Gravity.CENTER_VERTICAL | Gravity.END);
        // Sets a 5dp gap between the right text and its icon.
        mRightView.setCompoundDrawablePadding(dp(5));
        addView(mRightView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.SettingBar);
        mLeftView.setText(array.getString(R.styleable.SettingBar_bar_leftText));
        mRightView.setText(array.getString(R.styleable.SettingBar_bar_rightText));
        // The default arrow is used only when the XML gives no bar_rightIcon.
        Drawable icon = array.hasValue(R.styleable.SettingBar_bar_rightIcon)
                ? array.getDrawable(R.styleable.SettingBar_bar_rightIcon)
                : ContextCompat.getDrawable(context, R.drawable.widget_arrow_right_ic);
        // Recycled after the last read; setRightIcon below works on the drawable alone.
        array.recycle();
        setRightIcon(icon);
    }

    public void setRightText(CharSequence text) {
        mRightView.setText(text);
    }

    public CharSequence getRightText() {
        return mRightView.getText();
    }

    public void setRightIcon(Drawable drawable) {
        // The relative end slot puts the icon right of the text in left-to-right layouts and left
        // of it in right-to-left ones; intrinsic bounds keep the drawable's own size.
        mRightView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawable, null);
    }

    private int dp(float value) {
        // The cast truncates: the 50dp minimum height at density 3 is 150 pixels, and 15dp at 2.75
        // is 41.25, giving 41.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
