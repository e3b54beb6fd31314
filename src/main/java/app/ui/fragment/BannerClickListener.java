/*
 * Opens the page a home banner links to when it is tapped. Only banners with is_link 1 react.
 * Link_type 1 opens WebViewActivity with type 7 and the link id, link_type 2 opens
 * HomeCarDetailActivity with the link id, and any other type does nothing. The owning HomeFragment
 * supplies the activity for the intent and starts it.
 */
package app.ui.fragment;

import android.content.Intent;
import android.widget.ImageView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.zenravio.huasuanhaoche.entity.HomeBannerBean;
import com.zenravio.huasuanhaoche.ui.activity.WebViewActivity;

class BannerClickListener implements BGABanner.Delegate<ImageView, HomeBannerBean> {
    final HomeFragment owner;

    BannerClickListener(HomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onBannerItemClick(BGABanner banner, ImageView itemView, HomeBannerBean model, int position) {
        if (model.getIs_link() == 1) {
            if (model.getLink_type() == 1) {
                Intent intent = new Intent(owner.getAttachActivity(), WebViewActivity.class);
                intent.putExtra("type", 7);
                intent.putExtra("id", model.getLink_id());
                owner.startActivity(intent);
            } else if (model.getLink_type() == 2) {
                Intent intent = new Intent(owner.getAttachActivity(), com.zenravio.huasuanhaoche.ui.activity.HomeCarDetailActivity.class);
                intent.putExtra("id", model.getLink_id());
                owner.startActivity(intent);
            }
        }
    }
}
