/*
 * Runs on the UI thread to give the banner the fragment's banner list and three empty strings,
 * then sets the BannerImageLoader that draws each item.
 */
package app.ui.fragment;

import java.util.Arrays;

class BannerSetupTask implements Runnable {
    final BannerCallback callback;

    BannerSetupTask(BannerCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.fragment.mContentBanner
                .setData(callback.fragment.banners, Arrays.asList("", "", ""));
        callback.fragment.mContentBanner.setAdapter(new BannerImageLoader(this));
    }
}
