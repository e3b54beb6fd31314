/*
 * Fastjson type token that BrandResponseCallback uses to parse the brand data array into a List of
 * BaseBean.
 */
package app.ui.fragment;

import com.alibaba.fastjson.TypeReference;
import com.zenravio.huasuanhaoche.entity.BaseBean;

import java.util.List;

class BrandListTypeToken extends TypeReference<List<BaseBean>> {
    final BrandResponseCallback callback;

    BrandListTypeToken(BrandResponseCallback callback) {
        this.callback = callback;
    }
}
