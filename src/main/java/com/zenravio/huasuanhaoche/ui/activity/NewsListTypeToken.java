/*
 * Gives fastjson the full List<NewsBean> type, which a TypeReference subclass keeps despite
 * erasure, for the news parse in NewsListCallback.
 */
package com.zenravio.huasuanhaoche.ui.activity;

import com.alibaba.fastjson.TypeReference;
import com.zenravio.huasuanhaoche.entity.NewsBean;

import java.util.List;

class NewsListTypeToken extends TypeReference<List<NewsBean>> {
    final NewsListCallback outer;

    NewsListTypeToken(NewsListCallback outer) {
        this.outer = outer;
    }

}
