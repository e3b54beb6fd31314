/*
 * Handles the HTTP reply for the category list of ApplyDlsActivity. It reads the body, and only
 * when the JSON code is 200 does it parse the data field as a List<BaseBean> and append it to the
 * activity's cates list. A failure is only logged, so cates stays unchanged.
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

class CategoryCallback extends HttpUtils.Callback {
    final ApplyDlsActivity activity;

    CategoryCallback(ApplyDlsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Response response) throws IOException {
        String json = response.body().string();
        Log.i("---res getcate", "success: " + json);
        JSONObject temp = JSON.parseObject(json);
        if (temp.getInteger("code") == 200) {
            List<BaseBean> cateList = JSON.parseObject(temp.getString("data"), new CategoryListType(this));
            // Adds to cates instead of replacing it, so entries already in the list are kept.
            activity.cates.addAll(cateList);
        }
    }

    @Override
    public void onFailure(IOException exception) {
        Log.i("---res getcate", "error: " + exception);
    }
}
