/*
 * fastjson TypeReference for parsing JSON into a UserInfoBean; it also keeps the UserInfoCallback
 * it is given.
 */
package com.zenravio.huasuanhaoche.ui.activity;

import com.alibaba.fastjson.TypeReference;
import com.zenravio.huasuanhaoche.entity.UserInfoBean;

class UserInfoTypeReference extends TypeReference<UserInfoBean> {

    final UserInfoCallback owner;

    UserInfoTypeReference(UserInfoCallback owner) {
        this.owner = owner;
    }
}
