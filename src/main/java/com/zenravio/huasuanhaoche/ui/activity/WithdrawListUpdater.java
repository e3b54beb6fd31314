/*
 * Merges a page of withdrawal records into WithdrawDetailActivity on the UI thread, then switches
 * between the empty and content views and refreshes the adapter.
 */
package com.zenravio.huasuanhaoche.ui.activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenravio.huasuanhaoche.entity.WithdrawBean;

import java.util.List;

class WithdrawListUpdater implements Runnable {
  final WithdrawDetailCallback callback;
  final JSONObject res;

  WithdrawListUpdater(WithdrawDetailCallback owner, JSONObject res) {
    this.callback = owner;
    this.res = res;
  }

  @Override
  public void run() {
    // A first-page reply replaces the list while later pages append, and page moves up by one each
    // time, e.g. from 1 to 2 after a refresh.
    if (callback.activity.page == 1) {
      callback.activity.records.clear();
    }
    callback.activity.page++;

    List<WithdrawBean> list = JSON.parseObject(res.getString("data"), new WithdrawListTypeReference(this));
    callback.activity.records.addAll(list);

    if (callback.activity.records.size() == 0) {
      callback.activity.showEmpty();
    } else {
      callback.activity.showContent();
    }
    callback.activity.adapter.notifyDataSetChanged();
  }
}
