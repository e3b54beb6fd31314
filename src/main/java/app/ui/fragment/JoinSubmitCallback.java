/*
 * Handles the join submission reply: every parsed reply, whatever its code, goes to
 * ResultToastUpdater on the UI thread. A network failure dismisses the loading dialog and shows
 * the common network message.
 */
package app.ui.fragment;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;

import com.zenravio.huasuanhaoche.R;
import com.zenravio.huasuanhaoche.utils.HttpUtils;

import okhttp3.Response;

class JoinSubmitCallback extends HttpUtils.Callback {
    final JoinFragment fragment;

    JoinSubmitCallback(JoinFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Response response) throws IOException {
        String body = response.body().string();
        Log.i("---res join", "success: " + body);
        final JSONObject jsonObject = JSON.parseObject(body);
        this.fragment.getAttachActivity().runOnUiThread(new ResultToastUpdater(this, jsonObject));
    }

    @Override
    public void onFailure(IOException e) {
        // The dialog was shown by the submit click in JoinFragment.
        fragment.loadingDialog.dismiss();
        fragment.showToast(R.string.common_network);
    }
}
