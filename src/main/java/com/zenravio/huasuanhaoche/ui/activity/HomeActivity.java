/*
 * Main screen that pages between five fragments in a ViewPager, driven by a bottom navigation bar.
 * initData loads every fragment into the adapter and keeps them all alive offscreen; a menu
 * selection asks the adapter to show the fragment of a given class. The keyboard watcher hides the
 * bar while the soft keyboard is open and shows it again when it closes. A first back press only
 * shows a hint, while a press that DoubleClickHelper counts as a double click sends the task back
 * and closes all activities. onDestroy detaches the adapter and the menu listener.
 */
package com.zenravio.huasuanhaoche.ui.activity;

import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.main.core.helper.ActivityStack;
import app.helper.DoubleClickHelper;

import app.ui.fragment.CouponFragment;
import app.ui.fragment.HomeFragment;
import app.ui.fragment.JoinFragment;
import app.ui.fragment.MineFragment;
import app.ui.fragment.ShopFragment;

import butterknife.BindView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zenravio.base.FragmentPageAdapter;
import com.zenravio.huasuanhaoche.R;
import com.zenravio.huasuanhaoche.common.MyActivity;
import com.zenravio.huasuanhaoche.common.BaseFragment;
import com.zenravio.huasuanhaoche.entity.CarTypeBean;
import com.zenravio.huasuanhaoche.other.KeyboardWatcher;

import java.util.ArrayList;
import java.util.List;

/**
 * Desc : 应用主页
 */
public final class HomeActivity extends MyActivity
        implements KeyboardWatcher.SoftKeyboardStateListener,
        BottomNavigationView.OnNavigationItemSelectedListener {

    /**
     * ViewPager 对象
     */
    @BindView(R.id.vp_home_pager)
    public ViewPager mViewPager;

    /**
     * BottomNavigationView 对象
     */
    @BindView(R.id.bv_home_navigation)
    public BottomNavigationView mBottomNavigationView;

    /**
     * ViewPager Fragment 适配器
     */
    private FragmentPageAdapter<BaseFragment> fragmentAdapter;
    public List<CarTypeBean> carTypes = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    @Override
    protected int getLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    protected void initView() {
        // Passing null keeps the icons' own colours instead of tinting them.
        mBottomNavigationView.setItemIconTintList(null);
        mBottomNavigationView.setOnNavigationItemSelectedListener(this);
        KeyboardWatcher.with(this).setListener(this);
    }

    @Override
    protected void initData() {
        fragmentAdapter = new FragmentPageAdapter<>(this);
        fragmentAdapter.addFragment(HomeFragment.newInstance());
        fragmentAdapter.addFragment(ShopFragment.newInstance());
        fragmentAdapter.addFragment(JoinFragment.newInstance());
        fragmentAdapter.addFragment(MineFragment.newInstance());
        fragmentAdapter.addFragment(CouponFragment.newInstance());
        mViewPager.setAdapter(fragmentAdapter);
        // A limit equal to the page count, here 5, keeps every fragment attached, so switching
        // tabs does not rebuild pages.
        mViewPager.setOffscreenPageLimit(fragmentAdapter.getCount());
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Pages are chosen by fragment class rather than by index, so menu ids need not follow the
        // order in which fragments were added. Returning false for an unknown id leaves the bar's
        // selection unchanged.
        switch (item.getItemId()) {
            case R.id.menu_home:
                fragmentAdapter.setCurrentItem(HomeFragment.class);
                break;
            case R.id.home_found:
                fragmentAdapter.setCurrentItem(ShopFragment.class);
                break;
            case R.id.home_message:
                fragmentAdapter.setCurrentItem(JoinFragment.class);
                break;
            case R.id.home_activity:
                fragmentAdapter.setCurrentItem(CouponFragment.class);
                break;
            case R.id.home_me:
                fragmentAdapter.setCurrentItem(MineFragment.class);
                break;
            default:
                return false;
        }
        return true;
    }

    @Override
    public void onSoftKeyboardOpened(int keyboardHeight) {
        mBottomNavigationView.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        if (DoubleClickHelper.isOnDoubleClick()) {
            // The task moves to the back at once and the activities are finished 300 ms later, so
            // the screen leaves view before teardown.
            moveTaskToBack(false);
            postDelayed(() -> {
                // 销毁掉所有的界面
                ActivityStack.getInstance().finishAllActivities();
            }, 300);
        } else {
            showToast(R.string.home_exit_hint);
        }
    }

    @Override
    protected void onDestroy() {
        // Clearing the adapter and the menu listener drops the pager's and the bar's references
        // before the superclass finishes teardown.
        mViewPager.setAdapter(null);
        // 移除底部菜单栏监听
        mBottomNavigationView.setOnNavigationItemSelectedListener(null);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onSoftKeyboardClosed() {
        mBottomNavigationView.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean isSwipeBackEnabled() {
        return false;
    }
}
