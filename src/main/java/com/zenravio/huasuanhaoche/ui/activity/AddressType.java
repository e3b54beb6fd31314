/*
 * Captures AddressBean as the type argument of a fastjson TypeReference, so JSON can be parsed
 * into that bean; keeps the creating callback.
 */
package com.zenravio.huasuanhaoche.ui.activity;

import com.alibaba.fastjson.TypeReference;
import com.zenravio.huasuanhaoche.entity.AddressBean;

class AddressType extends TypeReference<AddressBean> {
    final DefaultAddressCallback owner;

    AddressType(DefaultAddressCallback owner) {
        this.owner = owner;
    }
}
