/*
 * Loads vehicle categories for ShopFragment. On a 200 response it parses data with the
 * BaseBeanListType token and posts CateListUpdater to the UI thread to show them.
 */
package app.ui.fragment;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenravio.huasuanhaoche.utils.HttpUtils;

import java.io.IOException;
import java.util.List;

import okhttp3.Response;

class CateResponseCallback extends HttpUtils.Callback {
    final ShopFragment fragment;

    CateResponseCallback(ShopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Response response) throws IOException {
        String res = response.body().string();
        Log.i("---res getcate", "success: " + res);
        JSONObject json = JSON.parseObject(res);
        if (json.getInteger("code") == 200) {
            List classifies= JSON.parseObject(json.getString("data"), new BaseBeanListType(this));
            // On any other code nothing is posted, so rv_catelist never gets an adapter and
            // cateAdapter remains null.
            fragment.getAttachActivity().runOnUiThread(new CateListUpdater(this, classifies));
        }
    }

    @Override
    public void onFailure(IOException e) {
        // Failures are only logged, with the same outcome as a non-200 code.
        Log.i("---res getcate", "error: " + e);
    }
}
