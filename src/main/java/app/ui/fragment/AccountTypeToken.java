/*
 * Fastjson type token: subclassing TypeReference keeps the generic type List<AccountBean> at
 * runtime, so a parse call can build that list.
 */
package app.ui.fragment;

import com.alibaba.fastjson.TypeReference;
import com.zenravio.huasuanhaoche.entity.AccountBean;

import java.util.List;

class AccountTypeToken extends TypeReference<List<AccountBean>> {
    final AccountListCallback callback;

    AccountTypeToken(AccountListCallback callback) {
        this.callback = callback;
    }
}
