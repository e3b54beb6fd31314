/*
 * Handles the fans reply: reads the body and logs it, and only for code 200 stores total_page on
 * the fragment and parses data.fans into fansBeans. The UI task is posted for every reply that
 * arrives, so a non-200 reply appends nothing yet still advances the page. A failure only logs and
 * closes the loading dialog, leaving page and the list as they were.
 */
package app.ui.fragment;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenravio.huasuanhaoche.entity.FansBean;
import com.zenravio.huasuanhaoche.utils.HttpUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

/**
 * Parses one page of fans, then hands appending them and the UI updates to the main thread.
 */
class FansResponseCallback extends HttpUtils.Callback {
    final FansFragment fragment;
    /** This page's fans; FansResponseUiTask appends them on the main thread. */
    List<FansBean> fansBeans = new ArrayList<>();

    FansResponseCallback(FansFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Response response) throws IOException {

        String res = response.body().string();
        Log.i("---res fans", "success: " + res);
        JSONObject json = JSON.parseObject(res);

        if (json.getInteger("code") == 200) {
            fragment.totalPages = json.getJSONObject("data").getInteger("total_page");
            fansBeans = JSON.parseObject(json.getJSONObject("data").getString("fans"), new FansListTypeRef(this));
        }

        fragment.getAttachActivity().runOnUiThread(new FansResponseUiTask(this));
    }

    @Override
    public void onFailure(IOException e) {
        Log.i("---res fans", "error: " + e);
        if (fragment.loadingDialog.isShowing()) {
            fragment.loadingDialog.dismiss();
        }
    }
}
