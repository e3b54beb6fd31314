/*
 * Activity base that runs after the base layout set-up. It binds ButterKnife fields, finds the
 * first TitleBar in the content tree and listens to it, then applies the status bar settings from
 * initImmersionBar and keeps the title bar below the status bar. A left click on the title bar
 * finishes the screen; title and right clicks do nothing unless overridden.
 */
package com.zenravio.huasuanhaoche.common;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.StringRes;

import butterknife.ButterKnife;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.zenravio.base.BaseActivity;

import toast.widget.util.ToastUtils;

/**
 * Desc : 项目中的 Activity 基类
 * Binds the layout's views (ButterKnife), sets up the status bar and listens to the layout's
 * TitleBar: its left part closes the screen.
 */
public abstract class MyActivity extends BaseActivity implements OnTitleBarListener {

    private ImmersionBar immersionBar;
    private TitleBar titleBar;

    @Override
    protected void initLayout() {
        super.initLayout();
        // A zero layout id means the screen has no layout, so binding, the title bar and the
        // status bar are all skipped.
        if (getLayoutId() == 0) {
            return;
        }
        ButterKnife.bind(this);
        if (isToolbarEnabled()) {
            // android.R.id.content holds the layout set by the screen, so the search covers only
            // the screen's own views.
            titleBar = findTitleBar(findViewById(android.R.id.content));
        }
        if (titleBar != null) {
            titleBar.setOnTitleBarListener(this);
        }
        immersionBar = initImmersionBar();
        // initImmersionBar only configures the bar and init applies it; setTitleBar then offsets
        // the title bar.
        immersionBar.init();
        if (titleBar != null) {
            // Keeps the title bar below the status bar.
            ImmersionBar.setTitleBar(this, titleBar);
        }
    }

    /** The first TitleBar in this view tree, or null. */
    static TitleBar findTitleBar(View view) {
        // Searches depth-first with children in order, so a TitleBar nested in an earlier branch
        // wins over a later sibling. For content > LinearLayout > [TitleBar, list], it returns
        // that TitleBar.
        if (view instanceof TitleBar) {
            return (TitleBar) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TitleBar titleBar = findTitleBar(group.getChildAt(i));
                if (titleBar != null) {
                    return titleBar;
                }
            }
        }
        return null;
    }

    /**
     * The status bar settings applied when the screen is created; screens may change them.
     */
    protected ImmersionBar initImmersionBar() {
        return ImmersionBar.with(this).statusBarDarkFont(true);
    }

    public ImmersionBar getStatusBarConfig() {
        // Null until initLayout has run with a layout.
        return immersionBar;
    }

    /** Whether the layout's TitleBar is looked up and listened to. */
    public boolean isToolbarEnabled() {
        return true;
    }

    /** No swipe-back gesture is wired in; screens only declare whether they would take one. */
    public boolean isSwipeBackEnabled() {
        return true;
    }

    /** Screens declare whether they run under StrictMode checks; none are installed here. */
    public boolean isStrictMode() {
        return false;
    }

    @Override
    public void onLeftClick(View v) {
        finish();
    }

    @Override
    public void onTitleClick(View v) {}

    @Override
    public void onRightClick(View v) {}

    /** May be called from any thread. */
    public void showToast(CharSequence text) {
        ToastUtils.show(text);
    }

    public void showToast(@StringRes int id) {
        ToastUtils.show(id);
    }
}
