package com.zenravio.huasuanhaoche.ui.activity;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zenravio.huasuanhaoche.R;
import com.zenravio.huasuanhaoche.entity.AnjieBean;
import com.zenravio.huasuanhaoche.utils.HttpUtils;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

/**
 * Turns each team order in data.data into an AnjieBean, which TeamPageAppender appends to
 * activity.anjieList on the UI thread. Any clearing for a fresh first page is left to the activity.
 */
class TeamAnjieListCallback extends HttpUtils.Callback {
    final TeamAnjieActivity activity;
    /** This page's records; TeamPageAppender appends them on the UI thread. */
    final List<AnjieBean> anjieBeans = new ArrayList<>();

    TeamAnjieListCallback(TeamAnjieActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Response response) throws IOException {
        JSONObject jsonObject = JSON.parseObject(response.body().string());

        int code = jsonObject.getInteger("code");
        if (code == 200) {
            // An error reply carries no data, so total_page is read only on 200.
            activity.pageTotal = jsonObject.getJSONObject("data").getInteger("total_page");
            JSONArray jsonArray = jsonObject.getJSONObject("data").getJSONArray("data");
            for (int i = 0; i < jsonArray.size(); i++) {
                JSONObject obj = jsonArray.getJSONObject(i);
                AnjieBean bean = new AnjieBean();
                bean.setId(obj.getInteger("id"));
                bean.setTime(obj.getString("created_at"));
                // goods is read as a string and parsed again as its own JSON object.
                JSONObject goods = JSON.parseObject(obj.getString("goods"));
                bean.setTitle(goods.getString("name"));
                bean.setImgUrl(goods.getString("thumb"));
                bean.setFenqi(goods.getString("periods"));
                // payments is divided by 10000 and shown with two decimals, e.g. 125000 gives
                // "12.50" and 5000 gives "0.50".
                bean.setPay(new DecimalFormat("0.00")
                        .format(1.0f * goods.getFloat("payments") / 10000));
                bean.setMonthPay(goods.getString("supply"));
                bean.setName(obj.getString("username"));
                bean.setYihuan(obj.getString("repaid_periods"));
                bean.setJianmian(obj.getString("reduct_periods"));
                bean.setShengyu(obj.getString("surplus_periods"));
                anjieBeans.add(bean);
            }
        } else {
            activity.showToast(jsonObject.getString("msg"));
        }

        // The list refresh runs on the UI thread whatever the code was.
        activity.runOnUiThread(new TeamPageAppender(this));
    }

    @Override
    public void onFailure(IOException e) {
        Log.i("---res ", "error: " + e);
        activity.showToast(R.string.common_network);
    }
}
