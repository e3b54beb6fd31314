/*
 * Handles the question-list HTTP response for NomalQuestionActivity. The body is parsed as JSON,
 * and on code 200 the list is appended to the activity's questionList before a RefreshTask is
 * posted to the UI thread; failures are only logged.
 */
package com.zenravio.huasuanhaoche.ui.activity;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenravio.huasuanhaoche.utils.HttpUtils;

import java.io.IOException;
import java.util.List;

import okhttp3.Response;

class NomalQuestionCallback extends HttpUtils.Callback {

    final NomalQuestionActivity activity;

    NomalQuestionCallback(NomalQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Response response) throws IOException {
        String res = response.body().string();
        Log.i("---res question", "success: " + res);
        JSONObject result = JSON.parseObject(res);
        if (result.getInteger("code") == 200) {
            // The list is stored as a JSON string under data.data, so that string is parsed a
            // second time.
            List list = JSON.parseObject(result.getJSONObject("data").getString("data"), new QuestionListType(this));
            activity.questionList.addAll(list);
            activity.runOnUiThread(new RefreshTask(this));
        }
    }

    @Override
    public void onFailure(IOException e) {
        Log.i("---res question", "error: " + e);
    }
}
