/*
 * Pager adapter over a fixed list of fragments added in order; the page count and page lookup come
 * straight from that list. It remembers the ViewPager from startUpdate so that setCurrentItem can
 * switch pages by fragment class.
 */
package com.zenravio.base;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Desc : ViewPager 的 Fragment 适配器
 * Only the page on screen is resumed, so a page's onResume means it is being shown.
 */
public class FragmentPageAdapter<F extends Fragment> extends FragmentPagerAdapter {

    private final List<F> fragments = new ArrayList<>();
    private ViewPager viewPager;

    public FragmentPageAdapter(FragmentActivity activity) {
        this(activity.getSupportFragmentManager());
    }

    public FragmentPageAdapter(Fragment fragment) {
        this(fragment.getChildFragmentManager());
    }

    public FragmentPageAdapter(FragmentManager manager) {
        // Only the current page is moved to resumed; the other pages stop at started.
        super(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    public void addFragment(F fragment) {
        fragments.add(fragment);
    }

    @NonNull
    @Override
    public F getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public void startUpdate(@NonNull ViewGroup container) {
        super.startUpdate(container);
        if (container instanceof ViewPager) {
            // ViewPager calls startUpdate whenever it populates pages, so setCurrentItem works
            // once the pager has laid out its pages at least once.
            viewPager = (ViewPager) container;
        }
    }

    /**
     * Shows the first page of this class.
     */
    public void setCurrentItem(Class<? extends Fragment> clazz) {
        for (int i = 0; i < fragments.size(); i++) {
            // The class must match exactly, so a subclass does not count. With pages of classes A,
            // B, A, asking for A.class goes to index 0. If no page matches, nothing changes.
            if (fragments.get(i).getClass() == clazz) {
                viewPager.setCurrentItem(i);
                return;
            }
        }
    }
}
