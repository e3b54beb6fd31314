/*
 * Shows a list of image URLs in a ViewPager, one page per URL. instantiateItem builds a fitted
 * ImageView for the position, adds it to the container and starts a Glide load into it.
 * destroyItem removes that view again, and the view itself serves as the page key.
 */
package app.main.core.ui.pager;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * Desc : 图片加载适配器
 * One full-size page per image URL, each loaded with Glide.
 */
public final class ImagePagerAdapter extends PagerAdapter {

    private final Activity mActivity;
    private final ArrayList<String> mUrls;

    public ImagePagerAdapter(Activity activity, ArrayList<String> urls) {
        mActivity = activity;
        // The list is kept as given, not copied, so after it changes the pager sees the new count
        // only once notifyDataSetChanged is called.
        mUrls = urls;
    }

    @Override
    public int getCount() {
        return mUrls.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView imageView = new ImageView(mActivity);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Glide is tied to the activity, so the load follows the activity's lifecycle.
        Glide.with(mActivity).load(mUrls.get(position)).into(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Works because instantiateItem returns the very view it added.
        return view == object;
    }
}
