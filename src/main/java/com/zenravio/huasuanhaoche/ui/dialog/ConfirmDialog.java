/*
 * Holds the two-button listener type and a builder that is the message dialog builder under
 * another name, adding nothing to it.
 */
package com.zenravio.huasuanhaoche.ui.dialog;

import android.content.Context;

import com.zenravio.base.BaseDialog;

/**
 * 确认对话框: the message dialog with confirm and cancel.
 */
public final class ConfirmDialog {

    /**
     * Confirm/cancel callbacks of the message dialog.
     */
    public interface ConfirmDialogListener {

        void onConfirm(BaseDialog dialog);

        void onCancel(BaseDialog dialog);
    }

    /**
     * Same behavior as MessageDialog.DialogBuilder.
     */
    public static final class DialogBuilder extends MessageDialog.DialogBuilder {

        public DialogBuilder(Context context) {
            super(context);
        }
    }
}
