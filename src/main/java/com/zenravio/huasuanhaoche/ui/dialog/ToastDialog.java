/*
 * Fills a toast-like dialog and closes it after a delay. The constructor sets dialog_toast as
 * content and finds the icon and message views, and setType and setMessage fill them. show() posts
 * the builder itself as a Runnable whose run() calls dismiss().
 */
package com.zenravio.huasuanhaoche.ui.dialog;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenravio.base.BaseDialog;
import com.zenravio.huasuanhaoche.R;

/**
 * 提示对话框: an icon for the result type and a message; it closes itself after two seconds.
 */
public final class ToastDialog {

    public enum Type {
        FINISH,
        ERROR
    }

    public static final class ToastDialogBuilder extends BaseDialog.DialogBuilder<ToastDialogBuilder>
            implements Runnable {

        /**
         * Milliseconds from show() to the dismiss.
         */
        private static final long DURATION = 2000;

        private final ImageView iconView;
        private final TextView messageView;

        public ToastDialogBuilder(Context context) {
            super(context);
            setContentView(R.layout.dialog_toast);
            iconView = findViewById(R.id.iv_toast_icon);
            messageView = findViewById(R.id.tv_toast_message);
        }

        public ToastDialogBuilder setType(Type type) {
            // Any type other than FINISH, that is ERROR, gets the platform delete icon.
            iconView.setImageResource(type == Type.FINISH
                    ? android.R.drawable.checkbox_on_background : android.R.drawable.ic_delete);
            return this;
        }

        public ToastDialogBuilder setMessage(CharSequence message) {
            messageView.setText(message);
            return this;
        }

        @Override
        public BaseDialog show() {
            BaseDialog dialog = super.show();
            // Posted through the message view, so run() fires on the main thread about DURATION
            // after the dialog opens.
            messageView.postDelayed(this, DURATION);
            return dialog;
        }

        @Override
        public void run() {
            dismiss();
        }
    }
}
