/*
 * Opens PayOfflineActivity on the UI thread for a just-submitted order, passing flag 1 and the
 * order id under "order_id".
 */
package com.zenravio.huasuanhaoche.ui.activity;

import android.content.Intent;

class PayOfflineStarter implements Runnable {
  final OrderSubmitCallback callback;
  final String orderId;

  PayOfflineStarter(OrderSubmitCallback owner, String orderId) {
    this.callback = owner;
    this.orderId = orderId;
  }

  @Override
  public void run() {

    Intent intent = new Intent(callback.activity, PayOfflineActivity.class);
    intent.putExtra("flag", 1);
    intent.putExtra("order_id", orderId);
    callback.activity.startActivity(intent);
  }
}
