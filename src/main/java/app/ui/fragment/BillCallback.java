package app.ui.fragment;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenravio.huasuanhaoche.utils.HttpUtils.Callback;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

/**
 * Loads one page of bills. BillUpdater is posted only on code 200. Other codes leave the page,
 * hint and loading dialog untouched.
 */
class BillCallback extends Callback {
    final AnjieFragment owner;
    /** This page's bills; BillUpdater appends them on the main thread. */
    List list = new ArrayList();

    BillCallback( AnjieFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onFailure(IOException e) {
        Log.i("---res bill", "error: " + e);
        if (this.owner.loadingDialog.isShowing()) {
            this.owner.loadingDialog.dismiss();
        }

    }

    @Override
    public void onResponse(Response response) throws IOException {
        String body = response.body().string();
        JSONObject object = JSON.parseObject(body);
        Log.i("---res bill", "success: " + body);
        if (object.getInteger("code") == 200) {
            // data.data is a string re-parsed through BillListType. BillUpdater appends the items
            // to billList on the main thread.
            this.list = JSON.parseObject(object.getJSONObject("data").getString("data"), new BillListType(this));
            this.owner.getAttachActivity().runOnUiThread(new BillUpdater(this, object));
        }

    }
}
