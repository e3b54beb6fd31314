/*
 * Builds a full-size vertical hint panel (image, progress bar, text) the first time show() or any
 * setter runs, and adds it as a child of this FrameLayout. Every setter calls show() first, so
 * setting an icon, text, loading state or retry listener also makes the panel visible on top.
 * hide() only hides the panel and keeps its content for the next show().
 */
package com.zenravio.huasuanhaoche.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Desc : 状态布局（网络错误，异常错误，空数据）
 * A FrameLayout whose hint (icon or progress, text, click) is laid over its other children while
 * shown.
 */
public final class HintLayout extends FrameLayout {

    /**
     * These stay null until initLayout runs; isShow and hide check mMainLayout, so both work
     * before anything was shown.
     */
    private LinearLayout mMainLayout;
    private ImageView mImageView;
    private ProgressBar mProgressView;
    private TextView mTextView;

    public HintLayout(Context context) {
        this(context, null);
    }

    public HintLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void show() {
        if (mMainLayout == null) {
            initLayout();
        }
        // 显示在其他子 View 之上
        mMainLayout.bringToFront();
        mMainLayout.setVisibility(VISIBLE);
    }

    public void hide() {
        if (isShow()) {
            mMainLayout.setVisibility(GONE);
        }
    }

    public boolean isShow() {
        return mMainLayout != null && mMainLayout.getVisibility() == VISIBLE;
    }

    /**
     * A null icon hides the image.
     */
    public void setIcon(Drawable drawable) {
        show();
        mImageView.setImageDrawable(drawable);
        mImageView.setVisibility(drawable != null ? VISIBLE : GONE);
    }

    public void setHint(CharSequence text) {
        show();
        mTextView.setText(text);
    }

    /**
     * While loading, the progress takes the place of the icon.
     */
    public void setLoading(boolean loading) {
        show();
        // Turning loading off doesn't bring the icon back; setIcon has to be called again to show
        // it.
        mProgressView.setVisibility(loading ? VISIBLE : GONE);
        if (loading) {
            mImageView.setVisibility(GONE);
        }
    }

    /**
     * The listener gets the clicks on the whole hint; a null one leaves the hint blocking touches.
     */
    public void setOnRetryClickListener(View.OnClickListener listener) {
        show();
        mMainLayout.setOnClickListener(listener);
        mMainLayout.setClickable(true);
    }

    private void initLayout() {
        Context context = getContext();
        mMainLayout = new LinearLayout(context);
        mMainLayout.setOrientation(LinearLayout.VERTICAL);
        mMainLayout.setGravity(Gravity.CENTER);
        mMainLayout.setBackgroundColor(0xFFF5F5F5);
        mMainLayout.setClickable(true);

        // The icon is 80dp square and the progress bar 40dp square, both centered in the column
        // above the text.
        int size = dp(80);
        mImageView = new ImageView(context);
        mMainLayout.addView(mImageView, new LinearLayout.LayoutParams(size, size));

        mProgressView = new ProgressBar(context);
        // Stays hidden until setLoading(true).
        mProgressView.setVisibility(GONE);
        mMainLayout.addView(mProgressView, new LinearLayout.LayoutParams(dp(40), dp(40)));

        mTextView = new TextView(context);
        mTextView.setTextColor(0xFF666666);
        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mTextView.setGravity(Gravity.CENTER);
        mTextView.setPadding(0, dp(15), 0, 0);
        mMainLayout.addView(mTextView, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        // MATCH_PARENT both ways, so the panel and its opaque background cover the whole layout.
        addView(mMainLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    private int dp(float value) {
        // applyDimension gives a float and the cast drops the fraction: 15dp at density 2.75 is
        // 41.25, so 41.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
