/*
 * Captures List<HomeBannerBean> as the type argument of a fastjson TypeReference, so a JSON array
 * parses into typed banner beans; keeps the order screen.
 */
package com.zenravio.huasuanhaoche.ui.activity;

import com.alibaba.fastjson.TypeReference;
import com.zenravio.huasuanhaoche.entity.HomeBannerBean;

import java.util.List;

class HomeBannerListType extends TypeReference<List<HomeBannerBean>> {
    final ConfigOrderActivity activity;

    HomeBannerListType(ConfigOrderActivity activity) {
        this.activity = activity;
    }
}
