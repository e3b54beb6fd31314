package com.zenravio.huasuanhaoche.ui.activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.zenravio.huasuanhaoche.R;
import com.zenravio.huasuanhaoche.entity.NewsBean;
import com.zenravio.huasuanhaoche.utils.HttpUtils;

import java.io.IOException;
import java.util.List;

import okhttp3.Response;

class NewsListCallback extends HttpUtils.Callback {
    final NewsActivity activity;

    NewsListCallback(NewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Response response) throws IOException {


        // The response body can be read only once, so it is parsed straight from this single read.
        JSONObject jsonObject = JSON.parseObject(response.body().string());
        int code = jsonObject.getInteger("code");
        if (code == 200) {
            activity.totalPage = jsonObject.getJSONObject("data").getInteger("total_page");
            List<NewsBean> newsBeans = JSON.parseObject(jsonObject.getJSONObject("data").getString("data"), new TypeReference<List<NewsBean>>() {
            });
            // Appends rather than replaces. Earlier pages stay because NewsActivity clears the
            // list only for page 1. The adapter's list is changed on the UI thread only.
            activity.runOnUiThread(() -> activity.newsList.addAll(newsBeans));

        } else {
            activity.showToast(jsonObject.getString("msg"));
        }

        // Posted after both branches, so the list view is refreshed on the UI thread even when
        // code is not 200.
        activity.runOnUiThread(new NewsPageAppender(this));
    }

    @Override
    public void onFailure(IOException e) {
        activity.showToast(R.string.common_network);
    }
}
