/*
 * fastjson TypeReference carrying List<BaseBean>, so CategoryCallback can parse the category data
 * array into typed beans.
 */
package com.zenravio.huasuanhaoche.ui.activity;

import com.alibaba.fastjson.TypeReference;
import com.zenravio.huasuanhaoche.entity.BaseBean;

import java.util.List;

class CategoryListType extends TypeReference<List<BaseBean>> {
    final CategoryCallback outer;

    CategoryListType(CategoryCallback outer) {
        this.outer = outer;
    }
}
