/*
 * Turns one page of the anjie list response into AnjieBean objects for AnjieFragment. onResponse
 * reads the body once. On code 200 it stores data.total_page in the fragment's totalCount and
 * builds one bean per element of data.data. It posts AnjieListUpdater after every parsed response,
 * including non-200 codes. In that case the page is empty, but page still advances and the empty
 * state shows when nothing has accumulated. onFailure only logs and closes the loading dialog, so
 * list and page stay as they were.
 */
package app.ui.fragment;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zenravio.huasuanhaoche.entity.AnjieBean;
import com.zenravio.huasuanhaoche.utils.HttpUtils.Callback;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

/**
 * Parses one page of anjie records into beans. AnjieListUpdater then appends them to the fragment's
 * list and does the UI work on the main thread.
 */
class AnjieListCallback extends Callback {
    final AnjieFragment owner;
    /** This page's records; AnjieListUpdater appends them on the main thread. */
    final List<AnjieBean> anjieBeans = new ArrayList<>();

    AnjieListCallback( AnjieFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onFailure(IOException e) {
        Log.i("---res myanjie", "error: " + e);
        if (this.owner.loadingDialog.isShowing()) {
            this.owner.loadingDialog.dismiss();
        }

    }

    @Override
    public void onResponse(Response response) throws IOException {
        // An OkHttp body can be consumed only once, so this string is the single copy used for
        // both logging and parsing.
        String body = response.body().string();
        Log.i("---res myanjie", "success: " + body);
        JSONObject object = JSON.parseObject(body);
        if (object.getInteger("code") == 200) {
            this.owner.totalCount = object.getJSONObject("data").getInteger("total_page");
            JSONArray array = object.getJSONObject("data").getJSONArray("data");

            for(int i = 0; i < array.size(); ++i) {
                JSONObject item = array.getJSONObject(i);
                AnjieBean bean = new AnjieBean();
                bean.setId(item.getInteger("id"));
                bean.setTime(item.getString("created_at"));
                // goods is read as text and parsed into a second JSONObject. Title, image,
                // periods, payments and supply all come from it, while the period counts come from
                // the outer item.
                JSONObject goods = JSON.parseObject(item.getString("goods"));
                bean.setTitle(goods.getString("name"));
                bean.setImgUrl(goods.getString("thumb"));
                bean.setFenqi(goods.getString("periods"));
                // payments is divided by 10000 and shown with two decimals, so 1234567 gives
                // "123.46" and 5000 gives "0.50".
                bean.setPay((new DecimalFormat("0.00")).format(goods.getFloat("payments") / 10000.0F));
                bean.setMonthPay(goods.getString("supply"));
                bean.setYihuan(item.getString("repaid_periods"));
                bean.setJianmian(item.getString("reduct_periods"));
                bean.setShengyu(item.getString("surplus_periods"));
                this.anjieBeans.add(bean);
            }
        }

        // Runs after the loop whatever the code was. The updater touches the adapter and views, so
        // it is posted to the main thread.
        this.owner.getAttachActivity().runOnUiThread(new AnjieListUpdater(this));
    }
}
