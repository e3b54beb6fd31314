/*
 * Passed to JSON.parseObject together with the data string, it yields a List of BaseBean; the
 * callback field records the CategoryResponseCallback that built it.
 */
package app.ui.fragment;

import com.alibaba.fastjson.TypeReference;
import com.zenravio.huasuanhaoche.entity.BaseBean;

import java.util.List;

/**
 * The subclass keeps List<BaseBean> at runtime for fastjson parsing.
 */
class CategoryTypeToken extends TypeReference<List<BaseBean>> {
    final CategoryResponseCallback callback;

    CategoryTypeToken(CategoryResponseCallback callback) {
        this.callback = callback;
    }
}
