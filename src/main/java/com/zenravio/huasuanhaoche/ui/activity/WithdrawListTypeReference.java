/*
 * Fixes the generic type List<WithdrawBean> for fastjson, so the data array parses into
 * WithdrawBean elements.
 */
package com.zenravio.huasuanhaoche.ui.activity;

import com.alibaba.fastjson.TypeReference;
import com.zenravio.huasuanhaoche.entity.WithdrawBean;

import java.util.List;

class WithdrawListTypeReference extends TypeReference<List<WithdrawBean>> {
  final WithdrawListUpdater callback;

  WithdrawListTypeReference(WithdrawListUpdater owner) {
    callback = owner;
  }
}
