/*
 * onResponse reads the body, checks its code field and parses data through CategoryTypeToken.
 * onFailure only logs, leaving the list unchanged.
 */
package app.ui.fragment;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenravio.huasuanhaoche.utils.HttpUtils;

import java.io.IOException;
import java.util.List;

import okhttp3.Response;

/**
 * Parses the category list reply for JoinFragment and appends the entries to fragment.categories.
 */
class CategoryResponseCallback extends HttpUtils.Callback {
    final JoinFragment fragment;

    CategoryResponseCallback(JoinFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Response response) throws IOException {
        // The body can be read only once, so res holds it for both the log and the parse.
        String res = response.body().string();
        Log.i("---res getcate", "success: " + res);
        JSONObject json = JSON.parseObject(res);
        // Any other code adds nothing, and the list stays as it was.
        if (json.getInteger("code") == 200) {
            List categories = JSON.parseObject(json.getString("data"), new CategoryTypeToken(this));
            // Appends without clearing first, so each repeated request adds its entries again.
            fragment.categories.addAll(categories);
        }
    }

    @Override
    public void onFailure(IOException e) {
        Log.i("---res getcate", "error: " + e);
    }
}
