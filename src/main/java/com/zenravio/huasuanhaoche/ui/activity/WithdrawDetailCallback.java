/*
 * Handles one page of withdrawal records: on code 200 it stores the top-level total_page as
 * lastPage and posts WithdrawListUpdater; other codes and failures change nothing.
 */
package com.zenravio.huasuanhaoche.ui.activity;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.zenravio.huasuanhaoche.utils.HttpUtils;

import java.io.IOException;

import okhttp3.Response;

class WithdrawDetailCallback extends HttpUtils.Callback {
  final WithdrawDetailActivity activity;

  WithdrawDetailCallback(WithdrawDetailActivity owner) {
    activity = owner;
  }

  @Override
  public void onResponse(Response response) throws IOException {
    String resBody = response.body().string();

    Log.i("---res cash", "success: " + resBody);

    JSONObject res = JSONObject.parseObject(resBody);
    if (res.getInteger("code") == 200) {
      // lastPage is set before the post and is what WithdrawLoadMoreListener compares page
      // against.
      activity.lastPage = res.getInteger("total_page");
      activity.runOnUiThread(new WithdrawListUpdater(this, res));
    }
  }

  @Override
  public void onFailure(IOException e) {

  }
}
