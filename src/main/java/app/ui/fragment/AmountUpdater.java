/*
 * Applies an amount response on the UI thread. On code 200 it shows data.amount in tv_money and
 * keeps data.id as friendCostId; otherwise it toasts the server's msg.
 */
package app.ui.fragment;

import com.alibaba.fastjson.JSONObject;

class AmountUpdater implements Runnable {
    final AmountResponseCallback callback;
    final JSONObject json;

    AmountUpdater(AmountResponseCallback callback, JSONObject json) {
        this.callback = callback;
        this.json = json;
    }

    @Override
    public void run() {
        // getInteger gives null for a missing code, and comparing it with 200 unboxes it, so the
        // response must carry a code.
        if (json.getInteger("code") == 200) {
            JSONObject data = json.getJSONObject("data");
            String amount = data.getString("amount");
            callback.fragment.tv_money.setText(amount);
            callback.fragment.friendCostId = data.getInteger("id");
        } else {
            callback.fragment.showToast(json.getString("msg"));
        }
    }
}
