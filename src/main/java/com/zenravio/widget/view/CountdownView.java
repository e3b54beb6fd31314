/*
 * Counts down by posting itself. start() saves the text once, disables the view and posts run().
 * Each run() shows the seconds left and reposts itself a second later until the count reaches
 * zero.
 */
package com.zenravio.widget.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Desc : 验证码倒计时
 * Once a code is sent, start() disables the view and counts the seconds down in its text; at zero
 * the original text comes back and the view can be clicked again.
 */
public final class CountdownView extends AppCompatTextView implements Runnable {

    /** 倒计时秒数 */
    private static final int TOTAL_SECOND = 60;

    private int mCurrentSecond;
    private CharSequence mRecordText;

    public CountdownView(Context context) {
        this(context, null);
    }

    public CountdownView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public CountdownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 开始倒计时
     */
    public void start() {
        // Saved only when null, so a restart mid-countdown doesn't keep "42 秒" as the text to
        // restore.
        if (mRecordText == null) {
            mRecordText = getText();
        }
        setEnabled(false);
        mCurrentSecond = TOTAL_SECOND;
        // Drops a pending tick so a restart doesn't run two chains at once.
        removeCallbacks(this);
        post(this);
    }

    @Override
    public void run() {
        // From 60 it shows 60 down to 1 and restores on the 61st run, about 60 seconds after
        // start().
        if (mCurrentSecond == 0) {
            setText(mRecordText);
            mRecordText = null;
            setEnabled(true);
        } else {
            setText(mCurrentSecond + " 秒");
            mCurrentSecond--;
            postDelayed(this, 1000);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // 防止内存泄露
        removeCallbacks(this);
        super.onDetachedFromWindow();
    }
}
