/*
 * Dialog button handler for HomeCarDetailActivity that opens LeaveMessageActivity and then
 * dismisses the dialog that was clicked.
 */
package com.zenravio.huasuanhaoche.ui.activity;

import android.view.View;

import com.zenravio.base.BaseDialog;

class LeaveMessageClickListener implements BaseDialog.ButtonClickListener {
    final HomeCarDetailActivity activity;

    LeaveMessageClickListener(HomeCarDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(BaseDialog dialog, View view) {
        activity.startActivity(LeaveMessageActivity.class);
        dialog.dismiss();
    }
}
