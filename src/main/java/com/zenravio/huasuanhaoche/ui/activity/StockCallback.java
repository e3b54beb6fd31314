/*
 * Handles the stock response. The body is logged and parsed as JSON. A code of 200 hands the
 * object to StockParseRunnable on the main thread, and any other code shows the server's msg as a
 * toast. Failures are only logged.
 */
package com.zenravio.huasuanhaoche.ui.activity;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenravio.huasuanhaoche.utils.HttpUtils;

import java.io.IOException;

import okhttp3.Response;

class StockCallback extends HttpUtils.Callback {
    final MyStockActivity activity;

    StockCallback(MyStockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Response response) throws IOException {
        // The body can be read only once, so it is kept in res for both logging and parsing.
        String res=response.body().string();
        Log.i("---res stock","success: "+res);
        JSONObject object= JSON.parseObject(res);
        if (object.getInteger("code")==200) {
            // The parsed object goes to the main thread because the runnable's work touches the
            // activity's views.
            activity.runOnUiThread(new StockParseRunnable(this,object));
        }else {
            activity.showToast(object.getString("msg"));
        }
    }

    @Override
    public void onFailure(IOException e) {
        Log.i("---res stock","error: "+e);
    }
}
