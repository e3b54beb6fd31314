/*
 * Gives fastjson the full List<AddressBean> type, which a TypeReference subclass keeps despite
 * erasure, for AddressListCallback's parse of the data field.
 */
package com.zenravio.huasuanhaoche.ui.activity;

import com.alibaba.fastjson.TypeReference;
import com.zenravio.huasuanhaoche.entity.AddressBean;

import java.util.List;

class AddressListTypeToken extends TypeReference<List<AddressBean>> {
    final AddressListCallback outer;

    AddressListTypeToken(AddressListCallback outer) {
        this.outer = outer;
    }

}
