/*
 * Static cancel hook for InputDialog listeners, taking the listener and the dialog it came from.
 */
package com.zenravio.huasuanhaoche.ui.dialog;

import com.zenravio.base.BaseDialog;

/**
 * Shared cancel handling of InputDialog listeners: the dialog has already closed itself, so
 * nothing is left to do.
 */
public final class ConfirmDialogListenerHelper {

    public static void onCancel(InputDialog.ConfirmDialogListener listener, BaseDialog dialog) {
    }
}
