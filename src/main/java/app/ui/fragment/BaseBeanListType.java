/*
 * Type token that lets fastjson parse a JSON array into a list of BaseBean; it keeps the category
 * callback that created it.
 */
package app.ui.fragment;

import com.alibaba.fastjson.TypeReference;
import com.zenravio.huasuanhaoche.entity.BaseBean;

import java.util.List;

class BaseBeanListType extends TypeReference<List<BaseBean>> {
    final CateResponseCallback callback;

    BaseBeanListType(CateResponseCallback callback) {
        this.callback = callback;
    }

}
