/*
 * Handles the HTTP reply to an address request made from AddressActivity. The body is logged and
 * parsed as JSON, and any code other than 200 shows the server's msg as a toast. I/O failures are
 * only logged.
 */
package com.zenravio.huasuanhaoche.ui.activity;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenravio.huasuanhaoche.utils.HttpUtils;

import java.io.IOException;

import okhttp3.Response;

class AddressCallback extends HttpUtils.Callback {

    final AddressActivity activity;

    AddressCallback(AddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Response response) throws IOException {
        // The body can be read only once, so it is kept in res for both the log and the parse.
        String res = response.body().string();
        Log.i("---res address", "success: " + res);

        JSONObject jsonObject = JSON.parseObject(res);
        int code = jsonObject.getInteger("code");
        if (code != 200) {
            activity.showToast(jsonObject.getString("msg"));
        }


    }

    @Override
    public void onFailure(IOException e) {
        Log.i("---res address", "error: " + e);

    }
}
