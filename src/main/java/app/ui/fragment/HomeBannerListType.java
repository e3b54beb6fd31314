/*
 * Type token that lets fastjson parse the banner reply's data array into a list of HomeBannerBean.
 */
package app.ui.fragment;

import com.alibaba.fastjson.TypeReference;
import com.zenravio.huasuanhaoche.entity.HomeBannerBean;

import java.util.List;

class HomeBannerListType extends TypeReference<List<HomeBannerBean>> {
    final BannerCallback callback;

    HomeBannerListType(BannerCallback callback) {
        this.callback = callback;
    }
}
