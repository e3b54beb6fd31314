/*
 * Builds the standard message dialog: DialogBuilder inflates dialog_message, keeps the title,
 * message, confirm and cancel views, and sends both buttons to one onClick. That method dismisses
 * first when autoDismiss holds, then picks onConfirm or onCancel by the clicked view.
 * ConfirmDialog.DialogBuilder reuses it unchanged.
 */
package com.zenravio.huasuanhaoche.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zenravio.base.BaseDialog;
import com.zenravio.huasuanhaoche.R;

/**
 * 消息对话框: title, message, confirm and cancel.
 */
public final class MessageDialog {

    /**
     * A null cancel text hides the cancel button. With auto dismiss on (the default) either button
     * closes the dialog before the listener is called.
     */
    public static class DialogBuilder extends BaseDialog.DialogBuilder<DialogBuilder>
            implements View.OnClickListener {

        private final TextView titleView;
        private final TextView messageView;
        private final TextView confirmView;
        private final TextView cancelView;

        private ConfirmDialog.ConfirmDialogListener listener;
        /**
         * Turning it off leaves the dialog open after a tap, so the listener has to dismiss it
         * itself through the dialog it receives.
         */
        private boolean autoDismiss = true;

        public DialogBuilder(Context context) {
            super(context);
            setContentView(R.layout.dialog_message);
            titleView = findViewById(R.id.tv_message_title);
            messageView = findViewById(R.id.tv_message_message);
            confirmView = findViewById(R.id.tv_message_confirm);
            cancelView = findViewById(R.id.tv_message_cancel);
            confirmView.setOnClickListener(this);
            cancelView.setOnClickListener(this);
        }

        public DialogBuilder setTitle(CharSequence title) {
            titleView.setText(title);
            return this;
        }

        public DialogBuilder setMessage(CharSequence message) {
            messageView.setText(message);
            return this;
        }

        public DialogBuilder setConfirm(CharSequence text) {
            confirmView.setText(text);
            return this;
        }

        public DialogBuilder setCancel(CharSequence text) {
            cancelView.setText(text);
            // setCancel(null) hides the button; any non-null text makes it visible again.
            cancelView.setVisibility(text == null ? View.GONE : View.VISIBLE);
            return this;
        }

        public DialogBuilder setAutoDismiss(boolean autoDismiss) {
            this.autoDismiss = autoDismiss;
            return this;
        }

        public DialogBuilder setListener(ConfirmDialog.ConfirmDialogListener listener) {
            this.listener = listener;
            return this;
        }

        @Override
        public void onClick(View v) {
            if (autoDismiss) {
                dismiss();
            }
            // With no listener a tap only dismisses, and does nothing at all when autoDismiss is
            // off.
            if (listener == null) {
                return;
            }
            // Any click that is not on confirmView is treated as cancel, since only these two
            // views are registered.
            if (v == confirmView) {
                listener.onConfirm(getDialog());
            } else {
                listener.onCancel(getDialog());
            }
        }
    }
}
