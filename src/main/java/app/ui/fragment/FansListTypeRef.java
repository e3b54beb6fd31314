/*
 * Gives fastjson the full generic type List<FansBean> so a fans JSON array parses into typed
 * beans; the stored owner plays no part in parsing.
 */
package app.ui.fragment;

import com.alibaba.fastjson.TypeReference;
import com.zenravio.huasuanhaoche.entity.FansBean;

import java.util.List;

class FansListTypeRef extends TypeReference<List<FansBean>> {
    final FansResponseCallback owner;

    FansListTypeRef(FansResponseCallback owner) {
        this.owner = owner;
    }
}
