package app.ui.fragment;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenravio.huasuanhaoche.entity.TeamOrderBean;
import com.zenravio.huasuanhaoche.utils.HttpUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

/**
 * Parses one page of team orders for the fragment's teamOrders list.
 */
class TeamOrderCallback extends HttpUtils.Callback {
    final OrderListFragment fragment;
    /** This page's team orders; TeamOrderRefreshTask appends them on the main thread. */
    List<TeamOrderBean> teamOrderBeans = new ArrayList<>();

    TeamOrderCallback(OrderListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Response response) throws IOException {
        String res = response.body().string();
        Log.i("---res teamorder", "success: " + res);
        JSONObject jsonObject = JSON.parseObject(res);
        if (jsonObject.getInteger("code") == 200) {
            // totalPage comes from the nested data object, which only a 200 reply carries.
            fragment.totalPage = jsonObject.getJSONObject("data").getInteger("total_page");
            // The order array sits two levels deep, under data.data.
            teamOrderBeans =
                    JSON.parseObject(jsonObject.getJSONObject("data").getString("data"), new TeamOrderListTypeRef(this));
        }
        // Paging and view refresh for this response happen in TeamOrderRefreshTask.
        fragment.getAttachActivity().runOnUiThread(new TeamOrderRefreshTask(this));
    }

    @Override
    public void onFailure(IOException e) {
        Log.i("---res teamorder", "error: " + e);
        // A failed request only hides the dialog. page and teamOrders are unchanged.
        if (fragment.loadingDialog.isShowing()) fragment.loadingDialog.dismiss();
    }
}
