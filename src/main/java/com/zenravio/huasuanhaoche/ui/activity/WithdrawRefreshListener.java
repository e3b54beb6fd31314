package com.zenravio.huasuanhaoche.ui.activity;

import com.scwang.smartrefresh.layout.a.j;
import com.scwang.smartrefresh.layout.b.d_2;

class WithdrawRefreshListener implements d_2 {
  final WithdrawDetailActivity activity;

  WithdrawRefreshListener(WithdrawDetailActivity owner) {
    activity = owner;
  }

  @Override
  public void a(@androidx.annotation.G j refreshLayout) {
    // Pull-to-refresh restarts at page 1, which makes the list updater clear the old records.
    activity.page = 1;
    activity.loadPage();
    refreshLayout.h();
  }
}
