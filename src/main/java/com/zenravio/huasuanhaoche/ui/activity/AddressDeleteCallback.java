/*
 * Deletes one address after the user confirms a dialog; cancelling leaves everything as it is.
 */
package com.zenravio.huasuanhaoche.ui.activity;

import com.zenravio.base.BaseDialog;
import com.zenravio.huasuanhaoche.ui.dialog.ConfirmDialog;

class AddressDeleteCallback implements ConfirmDialog.ConfirmDialogListener {
    final AddressDeleteListener listener;
    final int position;

    AddressDeleteCallback(AddressDeleteListener listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void onCancel(BaseDialog baseDialog) {
    }

    @Override
    public void onConfirm(BaseDialog baseDialog) {
        AddressActivity activity = this.listener.activity;
        // The position is fixed when the callback is built, so it must still index the same entry
        // in addresses when the user confirms.
        activity.deleteAddress(activity.addresses.get(this.position));
    }
}
