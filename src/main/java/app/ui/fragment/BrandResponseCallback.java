/*
 * Parses the brand list for JoinFragment and appends it to fragment.brands when the code is 200.
 * Other codes and failures leave that list unchanged.
 */
package app.ui.fragment;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenravio.huasuanhaoche.utils.HttpUtils;

import java.io.IOException;
import java.util.List;

import okhttp3.Response;

class BrandResponseCallback extends HttpUtils.Callback {
    final JoinFragment fragment;

    BrandResponseCallback(JoinFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Response response) throws IOException {
        String res = response.body().string();
        Log.i("---res getbrand", "success: " + res);
        JSONObject json = JSON.parseObject(res);
        if (json.getInteger("code") == 200) {
            List brands = JSON.parseObject(json.getString("data"), new BrandListTypeToken(this));
            // Unlike the ShopFragment callbacks, this appends directly without runOnUiThread and
            // notifies no adapter.
            fragment.brands.addAll(brands);
        }
    }

    @Override
    public void onFailure(IOException e) {

    }
}
