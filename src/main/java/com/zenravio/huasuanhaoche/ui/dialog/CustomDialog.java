/*
 * Exposes BaseDialog's generic builder as a public type with no layout of its own, so callers
 * provide the whole content.
 */
package com.zenravio.huasuanhaoche.ui.dialog;

import android.content.Context;

import com.zenravio.base.BaseDialog;

/**
 * 自定义对话框: any layout given to setContentView, with its buttons wired by setOnClickListener.
 */
public final class CustomDialog {

    public static final class Builder extends BaseDialog.DialogBuilder<Builder> {

        public Builder(Context context) {
            super(context);
        }
    }
}
