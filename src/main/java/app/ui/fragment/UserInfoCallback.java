/*
 * Loads the current user's profile for MineFragment. On code 200 it deserializes data into a
 * UserInfoBean in the fragment's userInfo, then posts UserInfoUiUpdater to fill the views. A
 * failure only logs, and other codes do nothing, so the earlier views and userInfo remain.
 */
package app.ui.fragment;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenravio.huasuanhaoche.utils.HttpUtils.Callback;

import java.io.IOException;

import okhttp3.Response;

class UserInfoCallback extends Callback {
    final MineFragment owner;

    UserInfoCallback( MineFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onFailure(IOException e) {
        Log.i("---res getuserinfo", "error: " + e);
    }

    @Override
    public void onResponse(Response response) throws IOException {
        String body = response.body().string();
        Log.i("---res", "getUserInfo: " + body);
        JSONObject object = JSON.parseObject(body);
        if (object.getInteger("code") == 200) {
            this.owner.userInfo = JSON.parseObject(object.getString("data"), new UserInfoType(this));
            this.owner.getAttachActivity().runOnUiThread(new UserInfoUiUpdater(this));
        }

    }
}
