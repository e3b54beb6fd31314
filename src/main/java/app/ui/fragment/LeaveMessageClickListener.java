/*
 * Dialog button handler that opens LeaveMessageActivity through the fragment's
 * startActivity(Class) helper, then closes the dialog it was clicked in.
 */
package app.ui.fragment;

import android.view.View;

import com.zenravio.base.BaseDialog;
import com.zenravio.huasuanhaoche.ui.activity.LeaveMessageActivity;

class LeaveMessageClickListener implements BaseDialog.ButtonClickListener {
    final MineFragment owner;

    LeaveMessageClickListener(MineFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClick(BaseDialog dialog, View view) {
        this.owner.startActivity(LeaveMessageActivity.class);
        dialog.dismiss();
    }
}
