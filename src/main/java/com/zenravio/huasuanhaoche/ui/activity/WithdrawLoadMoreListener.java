/*
 * Load-more handler: asks for another page only while page is at most lastPage and ends the
 * load-more state at once; with lastPage 3, after three pages page is 4 and nothing is requested.
 */
package com.zenravio.huasuanhaoche.ui.activity;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

class WithdrawLoadMoreListener implements OnLoadMoreListener {
  final WithdrawDetailActivity activity;

  WithdrawLoadMoreListener(WithdrawDetailActivity owner) {
    activity = owner;
  }

  @Override
  public void onLoadMore(@androidx.annotation.NonNull RefreshLayout refreshLayout) {
    if (activity.page <= activity.lastPage)
      activity.loadPage();
    refreshLayout.finishLoadMore();
  }
}
