/*
 * The success path hands finishing to AddressUpdateFinishRunnable through runOnUiThread, and that
 * runnable reads the activity back from this callback. A failure is only logged.
 */
package com.zenravio.huasuanhaoche.ui.activity;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenravio.huasuanhaoche.utils.HttpUtils;

import java.io.IOException;

import okhttp3.Response;

/**
 * Handles the update-address response. On code 200 it finishes the screen on the UI thread;
 * otherwise it toasts the server's msg.
 */
class AddressUpdateCallback extends HttpUtils.Callback {
    final AddEditAddressActivity activity;

    AddressUpdateCallback(AddEditAddressActivity addEditAddressActivity) {
        this.activity = addEditAddressActivity;
    }

    @Override
    public void onFailure(IOException iOException) {
        // The screen stays open, and the user gets no message.
        Log.i("---res address", "error: " + iOException);
    }

    @Override
    public void onResponse(Response response) throws IOException {
        // An OkHttp body can be read only once, so it is kept in a string for both logging and
        // parsing.
        String string = response.body().string();
        Log.i("---res address", "success: " + string);
        JSONObject parseObject = JSON.parseObject(string);
        // getInteger returns an Integer. A reply without "code" gives null, and unboxing it for
        // the == 200 test throws NullPointerException.
        if (parseObject.getInteger("code") == 200) {
            this.activity.runOnUiThread(new AddressUpdateFinishRunnable(this));
            return;
        }
        this.activity.showToast(parseObject.getString("msg"));
    }
}
