/*
 * with() builds a watcher whose constructor registers two things: a listener for global layout
 * passes on the activity's content view, and application-wide activity lifecycle callbacks. Each
 * layout pass recomputes the keyboard height. The listener fires only when the state flips between
 * closed and open, so repeated layouts never repeat a callback. setListener can come after with();
 * flips before that still update mSoftKeyboardOpened but notify no one.
 */
package com.zenravio.huasuanhaoche.other;

import android.app.Activity;
import android.app.Application;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Desc : 软键盘状态监听
 * Watches the visible frame of the activity's window: when the soft keyboard covers more than a
 * quarter of the root view it counts as opened. The watcher removes itself when the activity is
 * destroyed.
 */
public final class KeyboardWatcher implements ViewTreeObserver.OnGlobalLayoutListener,
        Application.ActivityLifecycleCallbacks {

    private final Activity mActivity;
    private final View mContentView;
    private SoftKeyboardStateListener mListener;
    private boolean mSoftKeyboardOpened;

    public static KeyboardWatcher with(Activity activity) {
        return new KeyboardWatcher(activity);
    }

    private KeyboardWatcher(Activity activity) {
        mActivity = activity;
        mContentView = activity.findViewById(android.R.id.content);
        // Lifecycle callbacks are application-wide, so this watcher hears about every activity,
        // and onActivityDestroyed filters for its own.
        mActivity.getApplication().registerActivityLifecycleCallbacks(this);
        mContentView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public void setListener(SoftKeyboardStateListener listener) {
        mListener = listener;
    }

    @Override
    public void onGlobalLayout() {
        Rect rect = new Rect();
        mContentView.getWindowVisibleDisplayFrame(rect);
        // Example: the root is 2000 px tall and the visible frame ends at 1200, so the keyboard
        // height is 800. That exceeds 2000 / 4 = 500, so the state becomes opened. A bottom of
        // 1900 gives 100, which counts as closed.
        int rootHeight = mContentView.getRootView().getHeight();
        int keyboardHeight = rootHeight - rect.bottom;
        // Integer division. A height exactly equal to rootHeight / 4 counts as closed.
        if (!mSoftKeyboardOpened && keyboardHeight > rootHeight / 4) {
            mSoftKeyboardOpened = true;
            if (mListener != null) {
                mListener.onSoftKeyboardOpened(keyboardHeight);
            }
        } else if (mSoftKeyboardOpened && keyboardHeight <= rootHeight / 4) {
            mSoftKeyboardOpened = false;
            if (mListener != null) {
                mListener.onSoftKeyboardClosed();
            }
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (activity == mActivity) {
            // Both registrations are undone; otherwise the Application and the view tree would
            // keep referencing this watcher and its destroyed activity.
            mActivity.getApplication().unregisterActivityLifecycleCallbacks(this);
            mContentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            mListener = null;
        }
    }

    /**
     * The remaining lifecycle callbacks are required by the interface and do nothing.
     */
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

    @Override
    public void onActivityStarted(Activity activity) {}

    @Override
    public void onActivityResumed(Activity activity) {}

    @Override
    public void onActivityPaused(Activity activity) {}

    @Override
    public void onActivityStopped(Activity activity) {}

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

    /**
     * 软键盘状态监听器
     */
    public interface SoftKeyboardStateListener {

        /**
         * keyboardHeight is the root view height minus the visible frame bottom, in pixels.
         */
        void onSoftKeyboardOpened(int keyboardHeight);

        void onSoftKeyboardClosed();
    }
}
