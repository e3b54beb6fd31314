/*
 * Fragment base with a fixed set-up order. onCreateView inflates getLayoutId, binds fields and
 * hooks up the layout's TitleBar; initFragment then runs immersion, views, data, listeners and
 * onLoadData once per created view. Without lazy loading that happens in onViewCreated; with it,
 * in the first onResume. Every onResume then calls onVisible, which opens the login screen for
 * fragments that need a token.
 */
package com.zenravio.huasuanhaoche.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.zenravio.huasuanhaoche.ui.activity.LoginActivity;
import com.zenravio.huasuanhaoche.utils.PrefsUtils;
import com.zenravio.huasuanhaoche.utils.StringUtils;

import toast.widget.util.ToastUtils;

/**
 * Desc : 项目中的 Fragment 基类
 * Binds the layout's views and sets the fragment up with initImmersion, initViews, initData,
 * initListeners and onLoadData: once the view exists, or with lazy loading (the default) the
 * first time it is shown. In a FragmentPageAdapter only the page on screen is resumed, so
 * onResume and onVisible mean the page is being shown.
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener, OnTitleBarListener {

    /**
     * The host context must be a MyActivity, or the cast in onAttach fails.
     */
    private MyActivity attachActivity;
    /**
     * True once initFragment has run for the current view.
     */
    private boolean initialized;
    /**
     * Set once the login screen has been opened for a missing token, so it is not opened again on
     * every resume.
     */
    private boolean loginAsked;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Kept after detach, so a late network callback still finds the activity.
        attachActivity = (MyActivity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        // Searches the whole inflated tree; the first TitleBar found gets the left, title and
        // right callbacks below.
        TitleBar titleBar = MyActivity.findTitleBar(view);
        if (titleBar != null) {
            titleBar.setOnTitleBarListener(this);
        }
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A new view is set up again.
        initialized = false;
        if (!isLazyLoadEnabled()) {
            // Eager path: set-up runs now, and onResume then sees initialized and skips it.
            initFragment();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Lazy path: a page that is not on screen stays unresumed, so its set-up waits until it is
        // first shown. In a three-page pager, only the page on screen loads at first.
        if (!initialized) {
            initFragment();
        }
        onVisible();
    }

    private void initFragment() {
        initialized = true;
        initImmersion();
        initViews();
        initData();
        initListeners();
        // onLoadData comes last, so the views, data and listeners it may use are already set up.
        onLoadData();
    }

    @LayoutRes
    protected abstract int getLayoutId();

    /**
     * Applies the status bar settings when isStatusBarEnabled, keeping the layout's TitleBar below
     * the status bar.
     */
    protected void initImmersion() {
        if (isStatusBarEnabled()) {
            ImmersionBar.with(this).statusBarDarkFont(true).init();
            // getView is non-null here, since set-up only runs after onViewCreated.
            TitleBar titleBar = MyActivity.findTitleBar(getView());
            if (titleBar != null) {
                ImmersionBar.setTitleBar(this, titleBar);
            }
        }
    }

    protected void initViews() {}

    protected void initData() {}

    protected void initListeners() {}

    /** Last step of the set-up, for the first data load. */
    protected void onLoadData() {}

    /**
     * Called each time the fragment is shown. A fragment that needs login opens the login screen
     * once while no token is kept.
     */
    public void onVisible() {
        if (!isNeedLogin()) {
            return;
        }
        // An empty or missing token counts as logged out.
        if (StringUtils.isEmpty(PrefsUtils.getCachedString(attachActivity, "token"))) {
            if (!loginAsked) {
                loginAsked = true;
                startActivity(LoginActivity.class);
            }
        } else {
            // A token clears the flag, so a later logout opens the login screen again.
            loginAsked = false;
        }
    }

    public boolean isLazyLoadEnabled() {
        return true;
    }

    public boolean isNeedLogin() {
        return false;
    }

    public boolean isStatusBarEnabled() {
        return false;
    }

    /** No swipe-back gesture is wired in; fragments only declare whether they would take one. */
    public boolean isSwipeBackEnabled() {
        return true;
    }

    public MyActivity getAttachActivity() {
        return attachActivity;
    }

    public <V extends View> V findViewById(@IdRes int id) {
        // Only valid while the view exists; outside that time getView returns null.
        return getView().findViewById(id);
    }

    /**
     * Sends clicks on the views with these ids to {@link #onClick(View)}.
     */
    public void setOnClickListener(@IdRes int... ids) {
        for (int id : ids) {
            // Each id must exist in this fragment's view.
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {}

    @Override
    public void onLeftClick(View v) {}

    @Override
    public void onTitleClick(View v) {}

    @Override
    public void onRightClick(View v) {}

    public void startActivity(Class<? extends Activity> clazz) {
        startActivity(new Intent(attachActivity, clazz));
    }

    public <S> S getSystemService(@NonNull Class<S> serviceClass) {
        return ContextCompat.getSystemService(attachActivity, serviceClass);
    }

    /** May be called from any thread. */
    public void showToast(CharSequence text) {
        ToastUtils.show(text);
    }

    public void showToast(@StringRes int id) {
        ToastUtils.show(id);
    }
}
