/*
 * Loads car detail for HomeCarDetailActivity. On code 200 the data string is parsed into carDetail
 * with the type from CarDetailType, and CarDetailUiUpdater is posted to fill the screen and close
 * the dialog. Any other code, or a network failure, only closes the dialog; the failure also shows
 * a toast.
 */
package com.zenravio.huasuanhaoche.ui.activity;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenravio.huasuanhaoche.R;
import com.zenravio.huasuanhaoche.utils.HttpUtils;

import java.io.IOException;

import okhttp3.Response;

class GoodsDetailCallback extends HttpUtils.Callback {

    final HomeCarDetailActivity activity;

    GoodsDetailCallback(HomeCarDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Response response) throws IOException {
        String res = response.body().string();
        Log.i("---res getgoodsdetail",
                "success: " + res);
        JSONObject result = JSON.parseObject(res);
        int status = result.getInteger("code");
        if (status == 200) {
            // carDetail must be set before the runnable is posted, because CarDetailUiUpdater
            // reads it.
            activity.carDetail = JSON.parseObject(result.getString("data"),
                    new CarDetailType(this));

            activity.runOnUiThread(new CarDetailUiUpdater(this));
        } else {
            activity.dialog.dismiss();
        }
    }

    @Override
    public void onFailure(IOException e) {
        // The exception itself is not logged.
        Log.i("getgoodsdetail",
                "error: ======");
        activity.dialog.dismiss();
        activity.showToast(R.string.common_network);
    }
}
