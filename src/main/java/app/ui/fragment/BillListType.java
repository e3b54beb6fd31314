/*
 * Type token that lets fastjson deserialize data.data into a List<BillBean> for BillCallback.
 */
package app.ui.fragment;

import com.alibaba.fastjson.TypeReference;
import com.zenravio.huasuanhaoche.entity.BillBean;

import java.util.List;

class BillListType extends TypeReference<List<BillBean>> {
    final BillCallback owner;

    BillListType( BillCallback callback) {
        this.owner = callback;
    }
}
