package com.zhengsr.tablib.view.flow;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.zhengsr.tablib.view.adapter.TabFlowAdapter;

/**
 * Stands in for tablib's (FlowHelper) TabFlowLayout: a row of equal-width tabs built by a
 * TabFlowAdapter and kept in step with a ViewPager. The selected tab's text (or, with no text id
 * set, its background) takes the selected colour, the other tabs the unselected one.
 */
public class TabFlowLayout extends LinearLayout {

    private TabFlowAdapter<?> adapter;
    private ViewPager viewPager;
    private int textId;
    private int selectedColor = Color.BLACK;
    private int unSelectedColor = Color.GRAY;
    private int selected;

    public TabFlowLayout(Context context) {
        this(context, null);
    }

    public TabFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Tabs here share the width equally and nothing is drawn under the selected tab. The
        // library's TabFlowLayout can scroll its tabs and draws an indicator that follows the
        // pager.
        setOrientation(HORIZONTAL);
    }

    /**
     * A page change selects the tab at the same index.
     */
    public TabFlowLayout setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        return this;
    }

    /**
     * The id of the TextView in each tab that shows the selected or unselected colour.
     */
    public TabFlowLayout setTextId(int textId) {
        this.textId = textId;
        return this;
    }

    public TabFlowLayout setSelectedColor(int color) {
        selectedColor = color;
        return this;
    }

    public TabFlowLayout setUnSelectedColor(int color) {
        unSelectedColor = color;
        return this;
    }

    public void setAdapter(TabFlowAdapter<?> adapter) {
        this.adapter = adapter;
        adapter.setDataObserver(this::showTabs);
        showTabs();
    }

    private void showTabs() {
        removeAllViews();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            final int position = i;
            View tab = adapter.createView(this, position);
            tab.setOnClickListener(v -> {
                select(position);
                adapter.performItemClick(v, position);
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        select(viewPager != null ? viewPager.getCurrentItem() : selected);
    }

    private void select(int position) {
        selected = position;
        for (int i = 0; i < getChildCount(); i++) {
            View tab = getChildAt(i);
            tab.setSelected(i == position);
            int color = i == position ? selectedColor : unSelectedColor;
            View text = textId != 0 ? tab.findViewById(textId) : null;
            if (text instanceof TextView) {
                ((TextView) text).setTextColor(color);
            } else {
                tab.setBackgroundColor(color);
            }
        }
    }
}
