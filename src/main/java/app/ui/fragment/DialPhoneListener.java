/*
 * Confirm handler of the hotline dialog. Confirming opens the dialer with the fragment's hotline
 * number through ACTION_DIAL, which needs no call permission. Cancelling does nothing.
 */
package app.ui.fragment;

import android.content.Intent;
import android.net.Uri;

import com.zenravio.base.BaseDialog;
import com.zenravio.huasuanhaoche.ui.dialog.ConfirmDialog;

class DialPhoneListener implements ConfirmDialog.ConfirmDialogListener {
    final ServiceHotlineClickListener owner;

    DialPhoneListener(ServiceHotlineClickListener listener) {
        this.owner = listener;
    }

    @Override
    public void onCancel(BaseDialog dialog) {
    }

    @Override
    public void onConfirm(BaseDialog baseDialog) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        // hotline holds the mobile number stored by QuhuoAddressCallback.
        intent.setData(Uri.parse("tel:" + this.owner.owner.hotline));
        this.owner.owner.startActivity(intent);
    }
}
