/*
 * On code 200 it stores data.total_page in the fragment's totalCount and parses data.data as a
 * FansBean list through TeamAnjieListType. TeamListUpdater is posted after every parsed response,
 * so a non-200 reply still advances page with an empty list. A network failure only logs and
 * closes the loading dialog, leaving teamList and page unchanged.
 */
package app.ui.fragment;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenravio.huasuanhaoche.utils.HttpUtils.Callback;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

/**
 * Loads one page of team records, then posts TeamListUpdater, which appends them to teamList.
 */
class TeamAnjieCallback extends Callback {
    final AnjieFragment owner;
    /** This page's records; TeamListUpdater appends them on the main thread. */
    List list = new ArrayList();

    TeamAnjieCallback( AnjieFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onFailure(IOException e) {
        Log.i("---res teamanjie", "error: " + e);
        if (this.owner.loadingDialog.isShowing()) {
            this.owner.loadingDialog.dismiss();
        }

    }

    @Override
    public void onResponse(Response response) throws IOException {
        String body = response.body().string();
        Log.i("---res teamanjie", "success: " + body);
        JSONObject object = JSON.parseObject(body);
        if (object.getInteger("code") == 200) {
            this.owner.totalCount = object.getJSONObject("data").getInteger("total_page");
            this.list = JSON.parseObject(object.getJSONObject("data").getString("data"), new TeamAnjieListType(this));
        }

        this.owner.getAttachActivity().runOnUiThread(new TeamListUpdater(this));
    }
}
