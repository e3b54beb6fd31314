/*
 * Receives the reject dialog's button events for JoinFragment. Both handlers are empty, so neither
 * button does more than the dialog itself.
 */
package app.ui.fragment;

import com.zenravio.base.BaseDialog;
import com.zenravio.huasuanhaoche.ui.dialog.ConfirmDialog;

class RejectDialogListener implements ConfirmDialog.ConfirmDialogListener {
    final JoinFragment owner;

    RejectDialogListener(JoinFragment joinFragment) {
        this.owner = joinFragment;
    }

    @Override
    public void onConfirm(BaseDialog dialog) {
    }

    @Override
    public void onCancel(BaseDialog dialog) {
    }
}
