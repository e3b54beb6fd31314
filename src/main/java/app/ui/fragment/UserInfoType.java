/*
 * Type token that lets fastjson deserialize the response's data field into a UserInfoBean.
 */
package app.ui.fragment;

import com.alibaba.fastjson.TypeReference;
import com.zenravio.huasuanhaoche.entity.UserInfoBean;

class UserInfoType extends TypeReference<UserInfoBean> {
    final UserInfoCallback owner;

    UserInfoType( UserInfoCallback callback) {
        this.owner = callback;
    }
}
