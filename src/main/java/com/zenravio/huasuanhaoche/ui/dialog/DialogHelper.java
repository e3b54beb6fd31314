/*
 * Final holder of one static showDialog method, which takes a CustomDialog.Builder and a
 * BaseDialog.
 */
package com.zenravio.huasuanhaoche.ui.dialog;

import com.zenravio.base.BaseDialog;

public final class DialogHelper {

    public static void showDialog(CustomDialog.Builder builder, BaseDialog dialog) {
    }
}
