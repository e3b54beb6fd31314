/*
 * Handles the response that yields an image id in JoinFragment's join flow. On code 200 it stores
 * data.id as imageId and calls submitJoin to continue. Otherwise it closes the loading dialog and
 * shows the server's msg. A network failure is logged, the dialog is closed, and the common
 * network message is shown.
 */
package app.ui.fragment;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenravio.huasuanhaoche.R;
import com.zenravio.huasuanhaoche.utils.HttpUtils;

import java.io.IOException;

import okhttp3.Response;

class PicIdResponseCallback extends HttpUtils.Callback {
    final JoinFragment fragment;

    PicIdResponseCallback(JoinFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Response response) throws IOException {
        String res = response.body().string();
        Log.i("---res picid", "success: " + res);
        JSONObject json = JSON.parseObject(res);
        if (json.getInteger("code") == 200) {
            JSONObject data = json.getJSONObject("data");
            // The id is stored first, so that submitJoin, called next, finds it in place.
            fragment.imageId = data.getInteger("id");
            fragment.submitJoin();
        } else {
            // The dialog is closed on this error path and on failure. On success it stays open
            // until ResultToastUpdater dismisses it.
            fragment.loadingDialog.dismiss();
            fragment.showToast(json.getString("msg"));
        }

    }

    @Override
    public void onFailure(IOException e) {
        Log.i("---res", "error: " + e);
        fragment.loadingDialog.dismiss();
        fragment.showToast(R.string.common_network);
    }
}
