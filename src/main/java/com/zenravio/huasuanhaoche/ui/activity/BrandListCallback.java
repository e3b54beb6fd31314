/*
 * Handles the brand list reply: it reads the body as text, logs it, and when the JSON code is 200
 * parses the data field into BaseBean objects and adds them to the activity's brands list.
 */
package com.zenravio.huasuanhaoche.ui.activity;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenravio.huasuanhaoche.entity.BaseBean;
import com.zenravio.huasuanhaoche.utils.HttpUtils;

import java.io.IOException;
import java.util.List;

import okhttp3.Response;

class BrandListCallback extends HttpUtils.Callback {
    final ApplyDlsActivity activity;

    BrandListCallback(ApplyDlsActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onFailure(IOException e) {
    }

    @Override
    public void onResponse(Response response) throws IOException {
        List<BaseBean> data;
        String s = response.body().string();
        Log.i("---res getbrand", "success: " + s);
        JSONObject result = JSON.parseObject(s);
        // getInteger returns a boxed Integer, so a reply without a code field fails on unboxing
        // here.
        if(result.getInteger("code")==200){
            // The data field is read back as a string and parsed again with a typed reference, so
            // fastjson builds a List<BaseBean>.
            data=JSON.parseObject(result.getString("data"),new BaseBeanListType(this));
            // This appends without clearing, so each successful reply adds to whatever brands
            // already holds.
            activity.brands.addAll(data);
        }

    }

}
