/*
 * Intercepts setScrimsShown, which CollapsingToolbarLayout calls as the bar crosses its scrim
 * trigger. It keeps the last value and tells the listener only when the value really changes.
 */
package com.zenravio.huasuanhaoche.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.appbar.CollapsingToolbarLayout;

/**
 * Desc : 支持监听渐变的 CollapsingToolbarLayout
 * Tells its listener each time the scrims come or go as the bar collapses or expands.
 */
public final class XCollapsingToolbarLayout extends CollapsingToolbarLayout {

    private OnScrimsListener mListener;
    /**
     * Starts false, so a first call with shown true is reported and a first call with false is
     * not.
     */
    private boolean mScrimsShown;

    public XCollapsingToolbarLayout(Context context) {
        this(context, null);
    }

    public XCollapsingToolbarLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XCollapsingToolbarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setScrimsShown(boolean shown, boolean animate) {
        // The superclass runs first, so the scrim is already changing when the listener hears of
        // it.
        super.setScrimsShown(shown, animate);
        if (mScrimsShown != shown) {
            mScrimsShown = shown;
            if (mListener != null) {
                mListener.onScrimsChanged(this, shown);
            }
        }
    }

    public void setOnScrimsListener(OnScrimsListener listener) {
        mListener = listener;
    }

    /**
     * CollapsingToolbarLayout 渐变回调
     */
    public interface OnScrimsListener {

        void onScrimsChanged(XCollapsingToolbarLayout layout, boolean shown);
    }
}
