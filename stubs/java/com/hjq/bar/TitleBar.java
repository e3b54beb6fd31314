/*
 * Imitates the library's TitleBar with three TextViews in a FrameLayout. Text sizes, colours,
 * padding and height are fixed, and only the five attributes read in the constructor are honoured.
 * The left title can be set only through its attribute, since there is no public setter for it.
 */
package com.hjq.bar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zenravio.huasuanhaoche.R;

/**
 * Stands in for TitleBar (com.hjq.bar.TitleBar): a bar with a left part (icon and/or text), a
 * centred title and a right part (text and/or icon). Layouts set them with the attributes of
 * R.styleable.TitleBar (title, leftTitle, leftIcon, rightTitle, rightIcon); taps go to the
 * OnTitleBarListener.
 */
public class TitleBar extends FrameLayout {

    private final TextView leftView;
    private final TextView titleView;
    private final TextView rightView;
    private OnTitleBarListener listener;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMinimumHeight(dp(48));
        leftView = addPart(Gravity.START | Gravity.CENTER_VERTICAL, 14, Color.parseColor("#666666"));
        titleView = addPart(Gravity.CENTER, 17, Color.parseColor("#222222"));
        rightView = addPart(Gravity.END | Gravity.CENTER_VERTICAL, 14, Color.parseColor("#666666"));
        leftView.setOnClickListener(v -> {
            if (listener != null) listener.onLeftClick(v);
        });
        titleView.setOnClickListener(v -> {
            if (listener != null) listener.onTitleClick(v);
        });
        rightView.setOnClickListener(v -> {
            if (listener != null) listener.onRightClick(v);
        });

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);
        setTitle(a.getText(R.styleable.TitleBar_title));
        leftView.setText(a.getText(R.styleable.TitleBar_leftTitle));
        setRightTitle(a.getText(R.styleable.TitleBar_rightTitle));
        setLeftIcon(a.getDrawable(R.styleable.TitleBar_leftIcon));
        setRightIcon(a.getDrawable(R.styleable.TitleBar_rightIcon));
        a.recycle();
    }

    private TextView addPart(int gravity, int textSizeSp, int textColor) {
        TextView view = new TextView(getContext());
        view.setGravity(Gravity.CENTER_VERTICAL);
        view.setSingleLine();
        view.setEllipsize(TextUtils.TruncateAt.END);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
        view.setTextColor(textColor);
        view.setCompoundDrawablePadding(dp(4));
        view.setPadding(dp(12), 0, dp(12), 0);
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, gravity));
        return view;
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    public void setOnTitleBarListener(OnTitleBarListener listener) {
        this.listener = listener;
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setRightTitle(CharSequence text) {
        rightView.setText(text);
    }

    public void setLeftIcon(int id) {
        setLeftIcon(id == 0 ? null : ContextCompat.getDrawable(getContext(), id));
    }

    /**
     * A null icon removes it, e.g. the back arrow on a screen that cannot go back.
     */
    public void setLeftIcon(Drawable drawable) {
        leftView.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
    }

    /**
     * This is private here and fed only by the rightIcon attribute, whereas the library's TitleBar
     * lets callers set the right icon.
     */
    private void setRightIcon(Drawable drawable) {
        rightView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawable, null);
    }
}
