/*
 * Builds the loading dialog from dialog_loading; the only option is the text in
 * tv_loading_message.
 */
package com.zenravio.huasuanhaoche.ui.dialog;

import android.content.Context;
import android.widget.TextView;

import com.zenravio.base.BaseDialog;
import com.zenravio.huasuanhaoche.R;

/**
 * 加载对话框
 */
public final class LoadingDialog {

    public static final class LoadingDialogBuilder extends BaseDialog.DialogBuilder<LoadingDialogBuilder> {

        private final TextView messageView;

        public LoadingDialogBuilder(Context context) {
            super(context);
            setContentView(R.layout.dialog_loading);
            messageView = findViewById(R.id.tv_loading_message);
        }

        /**
         * Sets the text of the layout's message view; without a call it shows whatever
         * dialog_loading defines.
         */
        public LoadingDialogBuilder setMessage(CharSequence message) {
            messageView.setText(message);
            return this;
        }
    }
}
