/*
 * fastjson TypeReference that captures the generic type List<String>; it also holds a
 * SearchActivity.
 */
package com.zenravio.huasuanhaoche.ui.activity;

import com.alibaba.fastjson.TypeReference;

import java.util.List;

class SearchTypeReference extends TypeReference<List<String>> {

    final SearchActivity activity;

    SearchTypeReference(SearchActivity activity) {
        this.activity = activity;
    }
}
