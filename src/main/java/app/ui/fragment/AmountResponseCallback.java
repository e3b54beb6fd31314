/*
 * Receives an HTTP response for JoinFragment, logs the body and parses it as JSON. It then hands
 * the object to AmountUpdater on the UI thread, where the view changes happen.
 */
package app.ui.fragment;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.zenravio.huasuanhaoche.utils.HttpUtils;

import java.io.IOException;

import okhttp3.Response;

class AmountResponseCallback extends HttpUtils.Callback {
    final JoinFragment fragment;

    AmountResponseCallback(JoinFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Response response) throws IOException {
        // string() reads the whole body at once and can be called only once per response.
        String res = response.body().string();
        Log.i("---res", "success: " + res);
        JSONObject jsonObject = JSONObject.parseObject(res);
        fragment.getAttachActivity().runOnUiThread(new AmountUpdater(this, jsonObject));
    }

    @Override
    public void onFailure(IOException e) {

    }
}
