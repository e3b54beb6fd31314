package app.ui.fragment;

import com.zenravio.base.BaseDialog;
import com.zenravio.huasuanhaoche.ui.dialog.DialogFactory2;

/**
 * Neither button callback does anything with JoinFragment.
 */
class RejectDialogListener implements DialogFactory2.DialogListener {
    final JoinFragment owner;

    RejectDialogListener(JoinFragment joinFragment) {
        this.owner = joinFragment;
    }

    @Override
    public void onPositiveClick(BaseDialog dialog) {
    }

    @Override
    public void onNegativeClick(BaseDialog dialog) {
    }
}
