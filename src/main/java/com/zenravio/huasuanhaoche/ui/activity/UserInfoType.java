/*
 * Captures UserInfoBean as the type argument of a fastjson TypeReference, so JSON parses into that
 * bean; keeps the creating callback.
 */
package com.zenravio.huasuanhaoche.ui.activity;

import com.alibaba.fastjson.TypeReference;
import com.zenravio.huasuanhaoche.entity.UserInfoBean;

class UserInfoType extends TypeReference<UserInfoBean> {
   final WithdrawUserInfoCallback owner;

   UserInfoType(WithdrawUserInfoCallback owner) {
      this.owner = owner;
   }
}
