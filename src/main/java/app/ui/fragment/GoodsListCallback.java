package app.ui.fragment;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenravio.huasuanhaoche.entity.HomeCarBean;
import com.zenravio.huasuanhaoche.utils.HttpUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

/**
 * Handles one page of goods for ShopFragment.
 */
class GoodsListCallback extends HttpUtils.Callback {
    final ShopFragment fragment;
    /** This page's cars; GoodsListUiUpdate appends them on the main thread. */
    List<HomeCarBean> homeCarBeans = new ArrayList<>();

    GoodsListCallback(ShopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Response response) throws IOException {
        String res = response.body().string();
        Log.i("---res getgooodslist", "success: " + res);
        JSONObject jsonObject = JSON.parseObject(res);
        if (jsonObject.getInteger("code") == 200) {
            homeCarBeans = JSON.parseObject(jsonObject.getString("data"), new HomeCarListType(this));
            // GoodsListUiUpdate appends the results. A caller wanting a fresh list must clear carList
            // first, as the refresh listener does.
            // page advances only on code 200, so a failed page is requested again next time.
            fragment.page++;
            fragment.totalPages = jsonObject.getInteger("total_page");
        }
        fragment.getAttachActivity().runOnUiThread(new GoodsListUiUpdate(this));
    }

    @Override
    public void onFailure(IOException e) {
        // On a network failure only the dialog closes. Lists and paging stay untouched.
        fragment.loadingDialog.dismiss();
    }

}
