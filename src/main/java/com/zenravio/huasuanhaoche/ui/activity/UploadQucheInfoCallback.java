/*
 * Handles an upload reply for UploadQucheInfoActivity. On code 200 the data id is stored in
 * carPersonUrl, and flag picks the next call: updateCouponCar when it is 3, updateOrderCar for any
 * other value. The loading dialog stays open on that path.
 */
package com.zenravio.huasuanhaoche.ui.activity;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenravio.huasuanhaoche.R;
import com.zenravio.huasuanhaoche.utils.HttpUtils;

import java.io.IOException;

import okhttp3.Response;

class UploadQucheInfoCallback extends HttpUtils.Callback {

    final UploadQucheInfoActivity activity;

    UploadQucheInfoCallback(UploadQucheInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Response response) throws IOException {
        // Only a 200 response leads on to a further update; any other code closes the loading
        // dialog and shows the server msg.
        String res = response.body().string();

        JSONObject result = JSON.parseObject(res);
        int status = result.getInteger("code");
        if (status == 200) {
            JSONObject data = result.getJSONObject("data");
            // carPersonUrl receives the id string and is set before either update call is made.
            activity.carPersonUrl = data.getString("id");

            if (activity.flag == 3) {
                activity.updateCouponCar();
            } else {
                activity.updateOrderCar();
            }
        } else {
            activity.loadingDialog.dismiss();
            activity.showToast(result.getString("msg"));
        }
    }

    @Override
    public void onFailure(IOException e) {
        Log.i("---res",
                "error: " + e);
        // On failure the dialog is closed here, because no update call follows.
        activity.loadingDialog.dismiss();
        activity.showToast(R.string.common_network);
    }
}
