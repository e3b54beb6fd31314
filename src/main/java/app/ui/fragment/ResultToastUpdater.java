/*
 * Shows the join submission result on the UI thread. It closes the loading dialog first. On code
 * 200 it shows a finish dialog with the server's msg and replaces the form with the status view.
 * Any other code shows an error dialog with the msg.
 */
package app.ui.fragment;

import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.zenravio.huasuanhaoche.R;
import com.zenravio.huasuanhaoche.ui.dialog.ToastDialog;

class ResultToastUpdater implements Runnable {
    final JoinSubmitCallback callback;
    final JSONObject json;

    ResultToastUpdater(JoinSubmitCallback callback, JSONObject json) {
        this.callback = callback;
        this.json = json;
    }

    @Override
    public void run() {
        // The dialog is dismissed before the code check, so it closes on both outcomes.
        callback.fragment.loadingDialog.dismiss();
        if (json.getInteger("code") == 200) {
            new ToastDialog.ToastDialogBuilder(callback.fragment.getAttachActivity())
                    .setType(ToastDialog.Type.FINISH)
                    .setMessage(json.getString("msg"))
                    .show();
            // Hiding scrollView and ll_wrap and showing ll_status swaps the form for the status
            // panel. The error branch leaves the form visible.
            callback.fragment.scrollView.setVisibility(View.GONE);
            callback.fragment.findViewById(R.id.ll_wrap).setVisibility(View.GONE);
            callback.fragment.findViewById(R.id.ll_status).setVisibility(View.VISIBLE);
        } else {
            new ToastDialog.ToastDialogBuilder(callback.fragment.getAttachActivity())
                    .setType(ToastDialog.Type.ERROR)
                    .setMessage(json.getString("msg"))
                    .show();
        }
    }
}
