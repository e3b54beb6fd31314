/*
 * Type token that lets fastjson parse the goods list reply's data array into a list of
 * HomeCarBean.
 */
package app.ui.fragment;

import com.alibaba.fastjson.TypeReference;
import com.zenravio.huasuanhaoche.entity.HomeCarBean;

import java.util.List;

class HomeCarListType extends TypeReference<List<HomeCarBean>> {
    final GoodsListCallback callback;

    HomeCarListType(GoodsListCallback callback) {
        this.callback = callback;
    }
}
