package app.ui.fragment;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenravio.huasuanhaoche.entity.HomeCarBean;
import com.zenravio.huasuanhaoche.utils.HttpUtils;

import java.io.IOException;
import java.util.List;

import okhttp3.Response;

/**
 * Handles one page of goods for ShopFragment.
 */
class GoodsListCallback extends HttpUtils.Callback {
    final ShopFragment fragment;

    GoodsListCallback(ShopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Response response) throws IOException {
        String res = response.body().string();
        Log.i("---res getgooodslist", "success: " + res);
        JSONObject jsonObject = JSON.parseObject(res);
        if (jsonObject.getInteger("code") == 200) {
            List<HomeCarBean> homeCarBeans = JSON.parseObject(jsonObject.getString("data"), new HomeCarListType(this));
            // Results are appended. A caller wanting a fresh list must clear carList first, as the
            // refresh listener does.
            fragment.carList.addAll(homeCarBeans);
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
