/*
 * Handles the reply to one page request of the account list. A reply with code 200 updates the
 * fragment's page count and parses this page's accounts, then RefreshAfterLoadTask merges them
 * into the fragment on the UI thread.
 */
package app.ui.fragment;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.zenravio.huasuanhaoche.entity.AccountBean;
import com.zenravio.huasuanhaoche.utils.HttpUtils;

import okhttp3.Response;

class AccountListCallback extends HttpUtils.Callback {
    final AccountListFragment owner;
    /** This page's accounts; RefreshAfterLoadTask appends them on the main thread. */
    List<AccountBean> accounts = new ArrayList<>();

    AccountListCallback(AccountListFragment accountListFragment) {
        this.owner = accountListFragment;
    }

    @Override
    public void onResponse(Response response) throws IOException {
        String body = response.body().string();
        Log.i("---res account", "success: " + body);
        JSONObject jsonObject = JSON.parseObject(body);
        // A reply without a code field throws on unboxing. Any other code leaves accounts as the
        // empty list, yet the refresh task below is still posted.
        if (jsonObject.getInteger("code").intValue() == 200) {
            this.owner.pageSize = jsonObject.getJSONObject("data").getIntValue("total_page");
            this.accounts = JSON.parseObject(jsonObject.getJSONObject("data").getString("data"), new AccountTypeToken(this));
        }
        this.owner.getAttachActivity().runOnUiThread(new RefreshAfterLoadTask(this));
    }

    @Override
    public void onFailure(IOException e) {
        Log.i("---res account", "error: " + e);
        // Only the dialog is closed; page and the fragment's list stay as they were.
        if (this.owner.loadingDialog.isShowing()) {
            this.owner.loadingDialog.dismiss();
        }
    }
}
