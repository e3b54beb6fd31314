/*
 * Handles the reply to one of the four image uploads sent by UploadPersonalInfoActivity. On a JSON
 * code of 200 it stores the returned data id in the activity field that index selects, then posts
 * a message with what = 1 to the activity's handler. Any other code dismisses the loading dialog
 * and toasts the server's msg, and a network failure does the same with a fixed string.
 */
package com.zenravio.huasuanhaoche.ui.activity;

import android.os.Message;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenravio.huasuanhaoche.R;
import com.zenravio.huasuanhaoche.utils.HttpUtils;

import java.io.IOException;

import okhttp3.Response;

// 图片上传 回调
class ImageUploadCallback extends HttpUtils.Callback {
    final UploadPersonalInfoActivity activity;
    /**
     * Upload slot from 1 to 4, mapping to identityFrontId, identityBehindId, identityPersonId and
     * licenseId. Any other value stores no id but still posts the message.
     */
    final int index;

    ImageUploadCallback(UploadPersonalInfoActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onResponse(Response response) throws IOException {
        String json = response.body().string();
        JSONObject jsonObject = JSON.parseObject(json);
        if (jsonObject.getInteger("code") == 200) {
            JSONObject data = jsonObject.getJSONObject("data");
            switch (index) {
                case 1:
                    activity.identityFrontId = data.getInteger("id");
                    break;
                case 2:
                    activity.identityBehindId = data.getInteger("id");
                    break;
                case 3:
                    activity.identityPersonId = data.getInteger("id");
                    break;
                case 4:
                    activity.licenseId = data.getInteger("id");
                    break;
            }
            // Each successful upload posts one message, so four successful replies send four
            // messages with what = 1.
            Message msg = activity.handler.obtainMessage();
            msg.what = 1;
            activity.handler.sendMessage(msg);
        } else {
            activity.loadingDialog.dismiss();
            activity.showToast(jsonObject.getString("msg"));
        }
    }

    @Override
    public void onFailure(IOException exception) {
        // Failures post nothing to the handler.
        Log.i("---res", "error: " + exception);
        activity.loadingDialog.dismiss();
        activity.showToast(R.string.common_network);
    }
}
