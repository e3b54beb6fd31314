/*
 * Handles the reply to a request for a shop's address and company payment details. On code 200 it
 * copies address, id, account, name and bank from data into ConfigOrderActivity fields. Any other
 * code, and any network failure, leave those fields as they were.
 */
package com.zenravio.huasuanhaoche.ui.activity;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenravio.huasuanhaoche.utils.HttpUtils;

import java.io.IOException;

import okhttp3.Response;

class ConfigOrderAddressCallback extends HttpUtils.Callback {
    final ConfigOrderActivity activity;

    ConfigOrderAddressCallback(ConfigOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(IOException ioexception) {
    }

    @Override
    public void onResponse(Response response) throws IOException {
        // string() reads the whole body at once, and the body cannot be read a second time.
        String s = response.body().string();
        Log.i("---res quhuoAddress", "success: " + s);
        JSONObject parseObject = JSON.parseObject(s);
        // A reply without code throws here while the Integer is unboxed for the comparison.
        if (parseObject.getInteger("code") == 200) {
            JSONObject jsonobject = parseObject.getJSONObject("data");
            activity.shopAddress = jsonobject.getString("address");
            activity.shopAddressId = jsonobject.getInteger("id");
            activity.companyAccount = jsonobject.getString("company_account");
            activity.companyName = jsonobject.getString("company_name");
            activity.companyBank = jsonobject.getString("company_bank");
        }
    }
}
