/*
 * Handles the reply to an image upload for ApplyDlsActivity. On code 200 the id from the data
 * object is stored in imageId, and only then is submitApplication called. Any other code, or a
 * network failure, closes the upload dialog and shows a toast: the server msg or the common
 * network-error text.
 */
package com.zenravio.huasuanhaoche.ui.activity;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenravio.huasuanhaoche.R;
import com.zenravio.huasuanhaoche.utils.HttpUtils;

import java.io.IOException;

import okhttp3.Response;

class ApplyDlsPicIdCallback extends HttpUtils.Callback {

    final ApplyDlsActivity activity;

    ApplyDlsPicIdCallback(ApplyDlsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Response response) throws IOException {
        String res = response.body().string();
        Log.i("---res picid",
                "success: " + res);
        JSONObject result = JSON.parseObject(res);

        int status = result.getInteger("code");
        if (status == 200) {
            JSONObject data = result.getJSONObject("data");
            activity.imageId = data.getInteger("id");
            // On this path the upload dialog is not dismissed, unlike the error branch and
            // onFailure. The result is handled directly in onResponse, without runOnUiThread.
            activity.submitApplication();
        } else {
            activity.uploadDialog.dismiss();
            activity.showToast(result.getString("msg"));
        }
    }

    @Override
    public void onFailure(IOException e) {
        Log.i("---res",
                "error: " + e);
        activity.uploadDialog.dismiss();
        activity.showToast(R.string.common_network);
    }
}
