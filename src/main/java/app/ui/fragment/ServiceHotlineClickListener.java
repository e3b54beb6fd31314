/*
 * Dialog button handler for the service hotline. It first closes the dialog that was clicked, then
 * opens a non-cancelable dialog showing the hotline number. That dialog's confirm button goes to
 * DialPhoneListener, which opens the dialer.
 */
package app.ui.fragment;

import android.view.View;

import com.zenravio.base.BaseDialog;
import com.zenravio.huasuanhaoche.R;
import com.zenravio.huasuanhaoche.ui.dialog.MessageDialog;
import com.zenravio.huasuanhaoche.utils.StringUtils;

class ServiceHotlineClickListener implements BaseDialog.ButtonClickListener {
    final MineFragment owner;

    ServiceHotlineClickListener( MineFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClick(BaseDialog dialog, View view) {
        dialog.dismiss();
        // hotline stays unset until QuhuoAddressCallback succeeds. Until then the click only closes
        // the dialog.
        if (StringUtils.isNotEmpty(this.owner.hotline)) {
            (new MessageDialog.DialogBuilder(this.owner.getAttachActivity())).setTitle("客服热线").setMessage(this.owner.hotline).setConfirm("呼叫").setCancel(this.owner.getString(R.string.common_cancel)).setCancelable(false).setListener(new DialPhoneListener(this)).show();
        }

    }
}
