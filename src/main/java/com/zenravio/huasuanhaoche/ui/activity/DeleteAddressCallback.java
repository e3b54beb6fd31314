/*
 * Handles the server's reply to a delete-address request. A network failure shows the common
 * network toast. A reply whose code field is 200 posts a RemoveItemTask to the activity, and any
 * other code shows the server's msg text as a toast.
 */
package com.zenravio.huasuanhaoche.ui.activity;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenravio.huasuanhaoche.entity.AddressBean;
import com.zenravio.huasuanhaoche.R;
import com.zenravio.huasuanhaoche.utils.HttpUtils;

import java.io.IOException;

import okhttp3.Response;

class DeleteAddressCallback extends HttpUtils.Callback {
    final AddressActivity activity;
    final AddressBean bean;

    DeleteAddressCallback(AddressActivity activity, AddressBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public void onFailure(IOException e) {
        activity.showToast(R.string.common_network);
    }

    @Override
    public void onResponse(Response response) throws IOException {
        String res = response.body().string();
        Log.i("---res deleteaddress", "success: "+res);
        JSONObject object = JSON.parseObject(res);
        if (object.getInteger("code") == 200) {
            // The removal goes through runOnUiThread so that it runs on the UI thread.
            // RemoveItemTask gets this callback, which holds both the activity and the deleted
            // bean.
            activity.runOnUiThread(new RemoveItemTask(this));
        } else {
            activity.showToast(object.getString("msg"));
        }
    }

}
