/*
 * Fills each banner page. For the bound HomeBannerBean it asks Glide to load the bean's URL into
 * the page's ImageView, center-cropped and without animation. The Glide request is scoped to the
 * home fragment, reached through the setup task and its callback.
 */
package app.ui.fragment;

import android.widget.ImageView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.bumptech.glide.Glide;
import com.zenravio.huasuanhaoche.entity.HomeBannerBean;

class BannerImageLoader implements BGABanner.Adapter<ImageView, HomeBannerBean> {
    final BannerSetupTask task;

    BannerImageLoader(BannerSetupTask task) {
        this.task = task;
    }

    @Override
    public void fillBannerItem(BGABanner banner, ImageView itemView, HomeBannerBean model, int position) {
        Glide.with(task.callback.fragment).load(model.getUrl()).centerCrop()
                .dontAnimate().into(itemView);
    }
}
