package com.zenravio.huasuanhaoche.ui.activity;

import com.scwang.smartrefresh.layout.a.j;
import com.scwang.smartrefresh.layout.b.b_2;

class WithdrawLoadMoreListener implements b_2 {
  final WithdrawDetailActivity activity;

  WithdrawLoadMoreListener(WithdrawDetailActivity owner) {
    activity = owner;
  }

  @Override
  public void b(@androidx.annotation.G j refreshLayout) {
    // page names the next page to fetch. With lastPage 3, page is 4 after page 3 loads, so nothing
    // is requested.
    if (activity.page <= activity.lastPage)
      activity.loadPage();
    refreshLayout.b();
  }
}
