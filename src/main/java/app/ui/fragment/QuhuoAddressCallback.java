package app.ui.fragment;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenravio.huasuanhaoche.utils.HttpUtils.Callback;

import java.io.IOException;

import okhttp3.Response;

/**
 * Fetches the hotline number into the fragment's hotline field, which the hotline dialogs read.
 * Failures and non-200 codes keep the previous value.
 */
class QuhuoAddressCallback extends Callback {
    final MineFragment owner;

    QuhuoAddressCallback( MineFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onFailure(IOException e) {

    }

    @Override
    public void onResponse(Response response) throws IOException {
        String body = response.body().string();
        Log.i("---res quhuoAddress", "success: " + body);
        JSONObject object = JSON.parseObject(body);
        if (object.getInteger("code") == 200) {
            JSONObject data = object.getJSONObject("data");
            // Written from the network thread. It is only read later by click handlers.
            this.owner.hotline = data.getString("mobile");
        }

    }
}
