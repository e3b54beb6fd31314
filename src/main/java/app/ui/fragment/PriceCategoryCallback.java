/*
 * Loads price ranges for ShopFragment's price filter. Each element of the data array becomes a
 * BaseBean, which is appended to fragment.priceList. Then PriceListUpdater is posted to the UI
 * thread to build the list's adapter. Unlike brands and categories, no 全部 entry is added here.
 */
package app.ui.fragment;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zenravio.huasuanhaoche.entity.BaseBean;
import com.zenravio.huasuanhaoche.utils.HttpUtils;

import java.io.IOException;

import okhttp3.Response;

class PriceCategoryCallback extends HttpUtils.Callback {
    final ShopFragment fragment;

    PriceCategoryCallback(ShopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Response response) throws IOException {
        String res = response.body().string();
        Log.i("---res getcate", "success: " + res);
        JSONObject json = JSON.parseObject(res);
        if (json.getInteger("code") == 200) {
            JSONArray array = json.getJSONArray("data");
            // Fields are copied by hand because the server's keys differ from BaseBean's. Example:
            // {"id":2,"title":"10-20","start_price":"10","end_price":"20"} gives a bean with id 2,
            // name "10-20", start price "10" and end price "20".
            for (int i = 0; i < array.size(); i++) {
                BaseBean cate = new BaseBean();
                cate.setId(array.getJSONObject(i).getInteger("id"));
                cate.setName(array.getJSONObject(i).getString("title"));
                cate.setStartPrice(array.getJSONObject(i).getString("start_price"));
                cate.setEndPrice(array.getJSONObject(i).getString("end_price"));
                // priceList is filled on this callback's thread, before the UI update is posted
                // that hands the list to the adapter.
                fragment.priceList.add(cate);
            }

            // This is posted only on code 200, so otherwise priceAdapter stays null, which
            // onCheckedChanged guards against.
            fragment.getAttachActivity().runOnUiThread(new PriceListUpdater(this));
        }
    }

    @Override
    public void onFailure(IOException e) {
        Log.i("---res getcate", "error: " + e);
    }
}
