/*
 * Handles the banner reply on the HTTP callback thread. It parses the JSON body and, when code is
 * 200, stores the parsed banner list on the home fragment. It then posts BannerSetupTask to the UI
 * thread to bind the banner.
 */
package app.ui.fragment;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenravio.huasuanhaoche.entity.HomeBannerBean;
import com.zenravio.huasuanhaoche.utils.HttpUtils;

import java.io.IOException;
import java.util.List;

import okhttp3.Response;

class BannerCallback extends HttpUtils.Callback {
    final HomeFragment fragment;

    BannerCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Response response) throws IOException {
        String res = response.body().string();
        Log.i("---res getBanner", "success: " + res);
        JSONObject jsonObject = JSON.parseObject(res);
        if (jsonObject.getInteger("code") == 200) {
            List<HomeBannerBean> homeBannerBeans =
                    JSON.parseObject(jsonObject.getString("data"), new HomeBannerListType(this));
            fragment.banners = homeBannerBeans;
        }
        // This is posted whatever the code is, so the banner is bound with whatever list the
        // fragment already holds.
        fragment.getAttachActivity().runOnUiThread(new BannerSetupTask(this));
    }

    @Override
    public void onFailure(IOException e) {
    }

}
