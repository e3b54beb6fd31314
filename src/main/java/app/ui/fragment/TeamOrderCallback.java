package app.ui.fragment;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenravio.huasuanhaoche.entity.TeamOrderBean;
import com.zenravio.huasuanhaoche.utils.HttpUtils;

import java.io.IOException;
import java.util.List;

import okhttp3.Response;

/**
 * Parses one page of team orders into the fragment's teamOrders list.
 */
class TeamOrderCallback extends HttpUtils.Callback {
    final TeamOrderFragment fragment;

    TeamOrderCallback(TeamOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Response response) throws IOException {
        String res = response.body().string();
        Log.i("---res teamorder", "success: " + res);
        JSONObject jsonObject = JSON.parseObject(res);
        // totalPage comes from the nested data object and is read before the code check, so it is
        // set on every response.
        fragment.totalPage = jsonObject.getJSONObject("data").getInteger("total_page");
        if (jsonObject.getInteger("code") == 200) {
            // The order array sits two levels deep, under data.data.
            List<TeamOrderBean> teamOrderBeans =
                    JSON.parseObject(jsonObject.getJSONObject("data").getString("data"), new TeamOrderListTypeRef(this));
            fragment.teamOrders.addAll(teamOrderBeans);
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
