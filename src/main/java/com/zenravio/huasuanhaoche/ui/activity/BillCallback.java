/*
 * Handles the reply for the bill summary shown by MyBillActivity. On code 200 the whole parsed
 * reply goes to BillUpdateTask, posted to the UI thread; any other code is dropped without a
 * message, and a network failure is only logged.
 */
package com.zenravio.huasuanhaoche.ui.activity;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.zenravio.huasuanhaoche.utils.HttpUtils;

import java.io.IOException;

import okhttp3.Response;

class BillCallback extends HttpUtils.Callback {
    final MyBillActivity activity;
    BillCallback(MyBillActivity activity) {this.activity = activity;}

    @Override
    public void onResponse(Response response) throws IOException {
        String string = response.body().string();
        JSONObject data = JSONObject.parseObject(string);
        Log.i("---res bill", "success: " + string);
        if(data.getInteger("code")==200){
            activity.runOnUiThread(new BillUpdateTask(this,data));
        }
    }

    @Override
    public void onFailure(IOException e) {
        Log.i("---res bill", "error: " + e);
    }
}
