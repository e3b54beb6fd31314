/*
 * Parses one news page for NewsActivity. On code 200 it sets the activity's totalPage from
 * data.total_page and parses data.data into a NewsBean list; otherwise it shows the server's msg.
 * Either way NewsPageAppender is posted to the UI thread, and on an error reply it receives the
 * empty starting list.
 */
package com.zenravio.huasuanhaoche.ui.activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.zenravio.huasuanhaoche.R;
import com.zenravio.huasuanhaoche.entity.NewsBean;
import com.zenravio.huasuanhaoche.utils.HttpUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

class NewsListCallback extends HttpUtils.Callback {
    final NewsActivity activity;
    /** This page's news; NewsPageAppender appends them on the UI thread. */
    List<NewsBean> newsBeans = new ArrayList<>();

    NewsListCallback(NewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Response response) throws IOException {


        JSONObject jsonObject = JSON.parseObject(response.body().string());
        int code = jsonObject.getInteger("code");
        if (code == 200) {
            activity.totalPage = jsonObject.getJSONObject("data").getInteger("total_page");
            newsBeans = JSON.parseObject(jsonObject.getJSONObject("data").getString("data"), new TypeReference<List<NewsBean>>() {
            });
            // Appended rather than replacing. Earlier pages stay because NewsActivity clears the
            // list only for page 1.

        } else {
            activity.showToast(jsonObject.getString("msg"));
        }

        activity.runOnUiThread(new NewsPageAppender(this));
    }

    @Override
    public void onFailure(IOException e) {
        // A network failure shows the common network string rather than a server message.
        activity.showToast(R.string.common_network);
    }
}
