/*
 * Handles the car brand reply off the UI thread. On code 200 it parses the data array into
 * CarTypeBean objects and stores that list on both the home fragment and its HomeActivity. It then
 * posts BrandPagerBuilder to the UI thread to build the paged brand view.
 */
package app.ui.fragment;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenravio.huasuanhaoche.entity.CarTypeBean;
import com.zenravio.huasuanhaoche.ui.activity.HomeActivity;
import com.zenravio.huasuanhaoche.utils.HttpUtils;

import java.io.IOException;
import java.util.List;

import okhttp3.Response;

class BrandCallback extends HttpUtils.Callback {
    final HomeFragment fragment;

    BrandCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Response response) throws IOException {
        String res = response.body().string();
        Log.i("---res getbrand", "success: " + res);
        JSONObject jsonObject = JSON.parseObject(res);
        if (jsonObject.getInteger("code") == 200) {
            List<CarTypeBean> carTypeBeans =
                    JSON.parseObject(jsonObject.getString("data"), new CarTypeListType(this));
            fragment.carTypes = carTypeBeans;
            ((HomeActivity) fragment.getAttachActivity()).carTypes = fragment.carTypes;
        }

        // This is posted regardless of the code, so the pages are rebuilt from whatever carTypes
        // holds.
        fragment.getAttachActivity().runOnUiThread(new BrandPagerBuilder(this));
    }

    @Override
    public void onFailure(IOException e) {
    }

}
