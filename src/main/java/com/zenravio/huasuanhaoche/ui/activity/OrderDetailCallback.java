/*
 * Loads one order's detail. The body is read and logged; on code 200 the data field becomes the
 * activity's orderDetail and OrderDetailFillTask is queued on the UI thread to fill the views,
 * while other codes show msg as a toast.
 */
package com.zenravio.huasuanhaoche.ui.activity;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenravio.huasuanhaoche.utils.HttpUtils;

import java.io.IOException;

import okhttp3.Response;

class OrderDetailCallback extends HttpUtils.Callback {
    final OrderDetailActivity activity;

    OrderDetailCallback(OrderDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onFailure(IOException e) {
        Log.i("---res", "error: " + e);
    }

    @Override
    public void onResponse(Response response) throws IOException {
        String s = response.body().string();
        Log.i("---res orderDetail", "success: " + s);
        JSONObject result = JSON.parseObject(s);
        if (result.getInteger("code").intValue() == 200) {
            // orderDetail is set before the task is queued because the task reads it straight from
            // the activity.
            activity.orderDetail= JSON.parseObject(result.getString("data"), new OrderDetailType(this));
            activity.runOnUiThread(new OrderDetailFillTask(this));

        }else {
            activity.showToast(result.getString("msg"));
        }

    }

}
