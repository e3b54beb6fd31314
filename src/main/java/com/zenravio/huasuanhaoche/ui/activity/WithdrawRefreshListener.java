/*
 * Pull-to-refresh handler: resets page to 1 so WithdrawListUpdater clears the old records when the
 * reply arrives, starts loadPage and ends the refresh state without waiting for it.
 */
package com.zenravio.huasuanhaoche.ui.activity;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

class WithdrawRefreshListener implements OnRefreshListener {
  final WithdrawDetailActivity activity;

  WithdrawRefreshListener(WithdrawDetailActivity owner) {
    activity = owner;
  }

  @Override
  public void onRefresh(@androidx.annotation.NonNull RefreshLayout refreshLayout) {
    activity.page = 1;
    activity.loadPage();
    refreshLayout.finishRefresh();
  }
}
