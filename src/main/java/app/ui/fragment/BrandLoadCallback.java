/*
 * Fetches the brand list for ShopFragment's filter dropdown. On a 200 response it parses data into
 * BaseBean objects. Whatever the code, it then posts BrandListUpdater to the UI thread to append
 * them.
 */
package app.ui.fragment;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenravio.huasuanhaoche.utils.HttpUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

class BrandLoadCallback extends HttpUtils.Callback {
    final ShopFragment fragment;
    /** The fetched brands; BrandListUpdater appends them on the main thread. */
    List brands = new ArrayList();

    BrandLoadCallback(ShopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Response response) throws IOException {
        String res = response.body().string();
        Log.i("---res getbrand", "success: " + res);
        JSONObject json = JSON.parseObject(res);
        if (json.getInteger("code") == 200) {
            // The empty initial list is replaced only on success, so on any other code the update
            // appends nothing.
            brands = JSON.parseObject(json.getString("data"), new BrandTypeToken(this));
        }
        // This is posted outside the if, so the adapter is refreshed on every response. The views
        // are touched only inside the posted Runnable.
        fragment.getAttachActivity().runOnUiThread(new BrandListUpdater(this));
    }

    @Override
    public void onFailure(IOException e) {

    }
}
