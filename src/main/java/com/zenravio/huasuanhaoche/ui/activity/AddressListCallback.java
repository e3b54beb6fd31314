/*
 * Handles the HTTP reply for the address list. The body is read as a JSON string. Only when its
 * code field is 200 is the data field parsed into AddressBean objects and passed to
 * AddressLoadUiUpdater on the UI thread. Network failures are only logged.
 */
package com.zenravio.huasuanhaoche.ui.activity;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenravio.huasuanhaoche.entity.AddressBean;
import com.zenravio.huasuanhaoche.utils.HttpUtils;

import java.io.IOException;
import java.util.List;

import okhttp3.Response;

class AddressListCallback extends HttpUtils.Callback {
    final AddressActivity activity;

    AddressListCallback(AddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Response response) throws IOException {
        // An OkHttp response body can be read once, so the string is kept and used for both the
        // log and the parse.
        String res = response.body().string();
        Log.i("---res","success: " + res);
        JSONObject jsonObject = JSON.parseObject(res);
        // Any other code leaves the current list and screen as they are.
        if (jsonObject.getInteger("code") == 200) {
            // The data field is read back as a string and parsed with a TypeReference subclass, so
            // the element type List<AddressBean> survives erasure.
            List<AddressBean> data = JSON.parseObject(jsonObject.getString("data"), new AddressListTypeToken(this));
            // The parsed beans replace addresses on the UI thread, where the adapter reads them.
            activity.runOnUiThread(new AddressLoadUiUpdater(this, data));
        }
    }

    @Override
    public void onFailure(IOException e) {
        Log.i("---res","error: " + e);
    }
}
