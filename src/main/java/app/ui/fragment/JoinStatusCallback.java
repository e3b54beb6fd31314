/*
 * Reads the join status reply; with code 200 it posts JoinStatusViewTask on the UI thread with the
 * whole reply, and that task reads its data object. Other codes and network failures change
 * nothing.
 */
package app.ui.fragment;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;

import com.zenravio.huasuanhaoche.utils.HttpUtils;

import okhttp3.Response;

class JoinStatusCallback extends HttpUtils.Callback {
    final JoinFragment owner;

    JoinStatusCallback(JoinFragment joinFragment) {
        this.owner = joinFragment;
    }

    @Override
    public void onResponse(Response response) throws IOException {
        String body = response.body().string();
        Log.i("---res joinstatus", "success: " + body);
        JSONObject jsonObject = JSON.parseObject(body);
        if (jsonObject.getInteger("code").intValue() == 200) {
            this.owner.getAttachActivity().runOnUiThread(new JoinStatusViewTask(this, jsonObject));
        }
    }

    @Override
    public void onFailure(IOException e) {
    }
}
