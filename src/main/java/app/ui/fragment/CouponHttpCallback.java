/*
 * Handles the reply to KaQuanFragment's info request. On code 200 it stores the data object in
 * infoJson first, then posts a CouponInfoUpdater to the UI thread, which reads that field. It ends
 * the fragment's pull-to-refresh whether the code is 200 or not, and also on an IO failure.
 */
package app.ui.fragment;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenravio.huasuanhaoche.utils.HttpUtils;

import java.io.IOException;

import okhttp3.Response;

class CouponHttpCallback extends HttpUtils.Callback {
    final KaQuanFragment fragment;

    CouponHttpCallback(KaQuanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Response response) throws IOException {
        String string = response.body().string();
        Log.i("---res mycoupon", "success: " + string);
        JSONObject jsonObject = JSON.parseObject(string);
        if (jsonObject.getInteger("code") == 200) {

            fragment.infoJson = jsonObject.getJSONObject("data");
            fragment.getAttachActivity().runOnUiThread(new CouponInfoUpdater(this));

        }
        fragment.smartRefreshLayout.finishRefresh();
    }

    @Override
    public void onFailure(IOException e) {
        fragment.smartRefreshLayout.finishRefresh();
    }
}
