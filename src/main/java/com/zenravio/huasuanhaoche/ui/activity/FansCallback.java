/*
 * Handles the fans-statistics response: the body is read, logged and parsed as JSON, and a code of
 * 200 hands the parsed object to a FansInfoUpdater on the main thread; other codes are dropped and
 * failures are only logged.
 */
package com.zenravio.huasuanhaoche.ui.activity;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenravio.huasuanhaoche.utils.HttpUtils;

import java.io.IOException;

import okhttp3.Response;

class FansCallback extends HttpUtils.Callback {
    final FansActivity activity;

    FansCallback(FansActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Response response) throws IOException {
        // An OkHttp body can be read only once, so it is kept in res for both logging and parsing.
        String res=response.body().string();
        Log.i("---res fans","success: "+res);
        JSONObject object= JSON.parseObject(res);
        if (object.getInteger("code")==200) {
            // Views may be changed only on the main thread, so the update is posted there.
            activity.runOnUiThread(new FansInfoUpdater(this,object));
        }
    }

    @Override
    public void onFailure(IOException e) {
        Log.i("---res fans","error: "+e);
    }
}
