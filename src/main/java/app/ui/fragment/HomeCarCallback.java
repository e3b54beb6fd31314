/*
 * Handles one page of the home car list off the UI thread. On code 200 it parses the cars into its
 * own field, stores total_page, and advances the fragment's page so that the next load asks for
 * the following page. In every reply case it then posts CarListUiTask to the UI thread.
 */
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

class HomeCarCallback extends HttpUtils.Callback {
    final HomeFragment fragment;
    /** This page's cars; CarListUiTask appends them on the main thread. */
    List<HomeCarBean> cars = new ArrayList<>();

    HomeCarCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Response response) throws IOException {
        String res = response.body().string();
        Log.i("---res gethomeCarList", "success: " + res);
        JSONObject jsonObject = JSON.parseObject(res);
        if (jsonObject.getInteger("code") == 200) {
            cars = JSON.parseObject(jsonObject.getString("data"), new HomeCarTypeRef(this));
            fragment.totalPage = jsonObject.getInteger("total_page");
            fragment.page++;
        }
        fragment.getAttachActivity().runOnUiThread(new CarListUiTask(this));
    }

    @Override
    public void onFailure(IOException e) {
        Log.i("---res gethomecarlist", "error: " + e);
        // On failure only the dialog is closed and page stays the same, so the next load asks for
        // the same page again.
        if (fragment.loadingDialog.isShowing()) fragment.loadingDialog.dismiss();
    }

}
