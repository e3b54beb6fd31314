/*
 * Handles the account request's reply by reading, logging and parsing the body. Only a code of 200
 * posts an AccountBalanceUpdater with runOnUiThread, because that updater writes to views; other
 * codes and network failures are only logged.
 */
package com.zenravio.huasuanhaoche.ui.activity;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenravio.huasuanhaoche.utils.HttpUtils;

import java.io.IOException;

import okhttp3.Response;

class AccountInfoCallback extends HttpUtils.Callback {

    final AccountActivity activity;

    AccountInfoCallback(AccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Response response) throws IOException {
        final String res = response.body().string();
        Log.i("---res account", "success: " + res);
        JSONObject jsonObject = JSON.parseObject(res);
        if (jsonObject.getInteger("code") == 200) {
            // This callback is passed rather than the activity, so the updater reaches the views
            // through owner.activity.
            activity.runOnUiThread(new AccountBalanceUpdater(this, jsonObject));
        }
    }

    @Override
    public void onFailure(IOException e) {
        Log.i("---res account", "error: " + e);
    }
}
