/*
 * Gives fastjson the generic type List<HomeCarBean> for HomeCarCallback's parsing; the stored
 * owner plays no part in parsing.
 */
package app.ui.fragment;

import com.alibaba.fastjson.TypeReference;
import com.zenravio.huasuanhaoche.entity.HomeCarBean;

import java.util.List;

class HomeCarTypeRef extends TypeReference<List<HomeCarBean>> {
    final HomeCarCallback owner;

    HomeCarTypeRef(HomeCarCallback owner) {
        this.owner = owner;
    }
}
