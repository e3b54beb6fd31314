package app.ui.fragment;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenravio.huasuanhaoche.entity.OrderBean;
import com.zenravio.huasuanhaoche.utils.HttpUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

/**
 * Parses one page of the user's orders and posts appending them and the UI work to the main thread.
 */
class OrderResponseCallback extends HttpUtils.Callback {
    final OrderListFragment fragment;
    /** This page's orders; OrderResponseUiTask appends them on the main thread. */
    List<OrderBean> orderBeans = new ArrayList<>();

    OrderResponseCallback(OrderListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Response response) throws IOException {

        // Read once into res, because the body cannot be read a second time.
        String res = response.body().string();
        Log.i("---res myorder", "success: " + res);
        JSONObject json = JSON.parseObject(res);

        if (json.getInteger("code") == 200) {
            fragment.totalPage = json.getJSONObject("data").getInteger("total_page");
            // Orders sit under data.data and are appended to the existing list.
            orderBeans = JSON.parseObject(json.getJSONObject("data").getString("data"), new OrderListTypeRef(this));
        }

        fragment.getAttachActivity().runOnUiThread(new OrderResponseUiTask(this));
    }

    @Override
    public void onFailure(IOException e) {
        // page is not advanced on failure, so the next load repeats the same page.
        Log.i("---res myorder", "error: " + e);
        if (fragment.loadingDialog.isShowing()) {
            fragment.loadingDialog.dismiss();
        }
    }
}
