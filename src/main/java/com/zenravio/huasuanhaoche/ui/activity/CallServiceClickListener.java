package com.zenravio.huasuanhaoche.ui.activity;

import android.view.View;

import com.zenravio.base.BaseDialog;
import com.zenravio.huasuanhaoche.R;
import com.zenravio.huasuanhaoche.ui.dialog.ConfirmDialog;
import com.zenravio.huasuanhaoche.utils.StringUtils;

class CallServiceClickListener implements BaseDialog.ButtonClickListener {
    final HomeCarDetailActivity activity;

    CallServiceClickListener(HomeCarDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(BaseDialog dialog, View view) {
        // The first dialog is closed before the hotline dialog can open.
        dialog.dismiss();
        // With no service phone the click only closes the dialog.
        if (StringUtils.isNotEmpty(activity.servicePhone)) {
            // setAutoDismiss(false) leaves closing the dialog to CallServiceConfirmListener instead of
            // closing on any button.
            new ConfirmDialog.DialogBuilder(activity).setTitle("客服热线").setMessage(activity.servicePhone)
                    .setConfirm("呼叫").setCancel(activity.getString(R.string.common_cancel))
                    .setAutoDismiss(false)
                    .setListener(new CallServiceConfirmListener(activity, activity.servicePhone)).show();
        }
    }
}
