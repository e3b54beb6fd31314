/*
 * Fetches the share image for KaQuanFragment. On a code-200 reply it reads
 * data.android_share_image, passes it to KaQuanFragment.downloadBitmap, and stores the result in
 * the fragment's image field. A failure or any other code leaves image unchanged.
 */
package app.ui.fragment;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenravio.huasuanhaoche.utils.HttpUtils;

import java.io.IOException;

import okhttp3.Response;

class ShareImageCallback extends HttpUtils.Callback {
    final KaQuanFragment fragment;

    ShareImageCallback(KaQuanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(IOException e) {

    }

    @Override
    public void onResponse(Response response) throws IOException {
        String string = response.body().string();
        Log.i("---res", "success: " + string);
        JSONObject jsonObject = JSON.parseObject(string);
        if (jsonObject.getInteger("code") == 200) {
            fragment.image = KaQuanFragment.downloadBitmap(jsonObject.getJSONObject("data").getString("android_share_image"));
        }
    }
}
