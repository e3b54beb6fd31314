/*
 * Handles the server reply after an address is saved from AddEditAddressActivity. The body is read
 * once as text, logged and parsed as JSON; code 200 posts AddressSaveFinishRunnable to the UI
 * thread through the activity, any other code shows the server's msg, and a network failure is
 * only logged.
 */
package com.zenravio.huasuanhaoche.ui.activity;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.zenravio.huasuanhaoche.utils.HttpUtils;

import java.io.IOException;

import okhttp3.Response;

class AddressSaveCallback extends HttpUtils.Callback {
    final AddEditAddressActivity activity;

    AddressSaveCallback(AddEditAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Response response) throws IOException {
        String string = response.body().string();
        Log.i("---res address", "success: " + string);
        JSONObject jsonObject = JSONObject.parseObject(string);
        if (jsonObject.getInteger("code") == 200) {
            activity.runOnUiThread(new AddressSaveFinishRunnable(this));
        } else {
            activity.showToast(jsonObject.getString("msg"));
        }
    }

    @Override
    public void onFailure(IOException e) {
        Log.i("---res address", "error: " + e);
    }
}
