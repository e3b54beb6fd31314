/*
 * Gives fastjson the full generic type List<HomeBannerBean>, so that a JSON array parses into a
 * typed list of banner beans.
 */
package com.zenravio.huasuanhaoche.ui.activity;

import com.alibaba.fastjson.TypeReference;
import com.zenravio.huasuanhaoche.entity.HomeBannerBean;

import java.util.List;

class BannerListType extends TypeReference<List<HomeBannerBean>> {
    final CarDetailUiUpdater holder;

    BannerListType(CarDetailUiUpdater holder) {
        super();
        this.holder = holder;
    }
}
