/*
 * Dialog button handler that only closes the dialog whose button was clicked.
 */
package app.ui.fragment;

import android.view.View;

import com.zenravio.base.BaseDialog;

class DismissClickListener implements BaseDialog.ButtonClickListener {
    final MineFragment owner;

    DismissClickListener( MineFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClick(BaseDialog dialog, View view) {
        dialog.dismiss();
    }
}
