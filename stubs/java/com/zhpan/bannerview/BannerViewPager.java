package com.zhpan.bannerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.viewpager2.widget.ViewPager2;

import com.zhpan.bannerview.utils.BannerUtils;

import java.util.List;

/**
 * Stands in for BannerViewPager (com.zhpan.bannerview.BannerViewPager): pages from a
 * BaseBannerAdapter in a ViewPager2, with a row of slider marks at the bottom; the current page's
 * mark is the checked one (wider, green).
 */
public class BannerViewPager<T, VH extends BaseViewHolder<T>> extends FrameLayout {

    private final ViewPager2 viewPager;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mark = new RectF();
    private final ViewPager2.OnPageChangeCallback pageCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
            invalidate();
        }
    };
    private BaseBannerAdapter<T, VH> adapter;
    private int normalWidth = BannerUtils.dp2px(8);
    private int checkedWidth = BannerUtils.dp2px(8);
    private int gap = BannerUtils.dp2px(8);

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager2(context);
        viewPager.registerOnPageChangeCallback(pageCallback);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Widths in pixels of the marks of the other pages and of the current page.
     */
    public BannerViewPager<T, VH> setIndicatorSliderWidth(int normalWidth, int checkedWidth) {
        this.normalWidth = normalWidth;
        this.checkedWidth = checkedWidth;
        return this;
    }

    /**
     * Space in pixels between two marks.
     */
    public BannerViewPager<T, VH> setIndicatorSliderGap(int gap) {
        this.gap = gap;
        return this;
    }

    /**
     * The banner stops following its pages when this lifecycle is destroyed.
     */
    public BannerViewPager<T, VH> setLifecycleRegistry(Lifecycle lifecycle) {
        lifecycle.addObserver((LifecycleEventObserver) (owner, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) {
                viewPager.unregisterOnPageChangeCallback(pageCallback);
            }
        });
        return this;
    }

    public BannerViewPager<T, VH> setAdapter(BaseBannerAdapter<T, VH> adapter) {
        this.adapter = adapter;
        return this;
    }

    /**
     * Shows the pages: one per item of data, bound by the adapter.
     */
    public void create(List<T> data) {
        adapter.setData(data);
        // Pages here turn only when swiped and stop at both ends. By default, the library's banner
        // loops and turns its pages by itself.
        viewPager.setAdapter(adapter);
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int count = adapter == null ? 0 : adapter.getItemCount();
        if (count < 2) return;
        int current = viewPager.getCurrentItem();
        int height = Math.min(normalWidth, checkedWidth);
        float x = (getWidth() - (normalWidth * (count - 1) + checkedWidth + gap * (count - 1))) / 2f;
        float bottom = getHeight() - BannerUtils.dp2px(24);
        for (int i = 0; i < count; i++) {
            int width = i == current ? checkedWidth : normalWidth;
            paint.setColor(i == current ? Color.parseColor("#00873B") : Color.parseColor("#D8D8D8"));
            mark.set(x, bottom - height, x + width, bottom);
            canvas.drawRoundRect(mark, height / 2f, height / 2f, paint);
            x += width + gap;
        }
    }
}
