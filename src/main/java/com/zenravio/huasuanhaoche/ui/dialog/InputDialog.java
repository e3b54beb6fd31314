/*
 * Defines an input dialog: InputDialogBuilder inflates dialog_input, keeps its title, field and
 * confirm views, and routes both buttons to one onClick that tells confirm from cancel by
 * comparing the clicked view with confirmView.
 */
package com.zenravio.huasuanhaoche.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zenravio.base.BaseDialog;
import com.zenravio.huasuanhaoche.R;

/**
 * 输入对话框: a title and one text field, prefilled by setContent.
 */
public final class InputDialog {

    /**
     * onConfirm gets the field's text as a String, which is empty rather than null when nothing
     * was typed.
     */
    public interface ConfirmDialogListener {

        void onConfirm(BaseDialog dialog, String content);

        void onCancel(BaseDialog dialog);
    }

    /**
     * Either button closes the dialog; confirm then passes the typed text to the listener.
     */
    public static final class InputDialogBuilder extends BaseDialog.DialogBuilder<InputDialogBuilder>
            implements View.OnClickListener {

        private final TextView titleView;
        private final EditText inputView;
        /**
         * Kept so onClick can tell confirm apart; the cancel button is not stored and falls to the
         * else branch.
         */
        private final View confirmView;

        private ConfirmDialogListener listener;

        public InputDialogBuilder(Context context) {
            super(context);
            setContentView(R.layout.dialog_input);
            titleView = findViewById(R.id.tv_input_title);
            inputView = findViewById(R.id.et_input_message);
            confirmView = findViewById(R.id.tv_input_confirm);
            confirmView.setOnClickListener(this);
            findViewById(R.id.tv_input_cancel).setOnClickListener(this);
        }

        public InputDialogBuilder setTitle(CharSequence title) {
            titleView.setText(title);
            return this;
        }

        public InputDialogBuilder setContent(CharSequence content) {
            inputView.setText(content);
            return this;
        }

        public InputDialogBuilder setListener(ConfirmDialogListener listener) {
            this.listener = listener;
            return this;
        }

        @Override
        public void onClick(View v) {
            // Dismiss comes first, so the dialog closes even with no listener, and the text is
            // read afterwards from the still-held view.
            dismiss();
            if (listener == null) {
                return;
            }
            if (v == confirmView) {
                listener.onConfirm(getDialog(), inputView.getText().toString());
            } else {
                listener.onCancel(getDialog());
            }
        }
    }
}
