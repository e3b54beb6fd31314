/*
 * Builds a title-less dialog from an inflated layout. A DialogBuilder inflates the content view
 * first and lets callers find its views and attach click listeners; it then makes one BaseDialog
 * on create() or show() and reuses it. Click listeners go through ButtonClickWrapper, which looks
 * up the dialog from the builder at click time, so a listener added before the dialog exists still
 * receives it. Calls go in this order: setContentView, then lookups and listeners, then create or
 * show.
 */
package com.zenravio.base;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatDialog;
import androidx.core.content.ContextCompat;

/**
 * Dialog base: a title-less AppCompatDialog whose content and buttons are set up by a DialogBuilder.
 */
public class BaseDialog extends AppCompatDialog {

    public BaseDialog(Context context) {
        super(context);
        // The title feature has to be requested before any content is set, so it happens in the
        // constructor, ahead of the setContentView call in create().
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /**
     * Click on a view of the dialog. The dialog comes with it, so the listener can close it.
     */
    public interface ButtonClickListener {
        void onClick(BaseDialog dialog, View view);
    }

    /**
     * Builds the content view first, so subclasses can look up and fill its views before the dialog
     * exists. create() makes the dialog once; show() creates it if needed and shows it.
     */
    @SuppressWarnings("unchecked")
    public static class DialogBuilder<B extends DialogBuilder<?>> {

        private final Context context;
        private View contentView;
        /**
         * Defaults to true and is kept here, so a value set before create() reaches the dialog
         * when it is made.
         */
        private boolean cancelable = true;
        private BaseDialog dialog;

        public DialogBuilder(Context context) {
            this.context = context;
        }

        public B setContentView(@LayoutRes int id) {
            // Inflating against a throwaway FrameLayout without attaching lets the root's layout_
            // attributes be resolved. This must run before findViewById or setOnClickListener,
            // which both read contentView.
            contentView = LayoutInflater.from(context).inflate(id, new FrameLayout(context), false);
            return (B) this;
        }

        public B setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            // After create(), the change is also applied to the live dialog.
            if (dialog != null) {
                dialog.setCancelable(cancelable);
            }
            return (B) this;
        }

        public B setOnClickListener(@IdRes int id, ButtonClickListener listener) {
            findViewById(id).setOnClickListener(new ButtonClickWrapper(this, listener));
            return (B) this;
        }

        public <V extends View> V findViewById(@IdRes int id) {
            // Searches only the content view and does not need the dialog, so it works before
            // create().
            return contentView.findViewById(id);
        }

        public Context getContext() {
            return context;
        }

        public Activity getActivity() {
            Context c = context;
            // Walks down the wrapper chain. A theme wrapper around an Activity yields that
            // Activity; a chain with no Activity in it yields null.
            while (c instanceof ContextWrapper) {
                if (c instanceof Activity) {
                    return (Activity) c;
                }
                c = ((ContextWrapper) c).getBaseContext();
            }
            return null;
        }

        public String getString(@StringRes int id) {
            return context.getString(id);
        }

        public Drawable getDrawable(@DrawableRes int id) {
            return ContextCompat.getDrawable(context, id);
        }

        public <S> S getSystemService(Class<S> serviceClass) {
            return ContextCompat.getSystemService(context, serviceClass);
        }

        public void startActivity(Intent intent) {
            context.startActivity(intent);
        }

        /**
         * The dialog made by create(), or null before that.
         */
        public BaseDialog getDialog() {
            return dialog;
        }

        public BaseDialog create() {
            // Only the first call builds the dialog. Later calls return the same one, so changes
            // to the content after that do not reach it.
            if (dialog == null) {
                dialog = new BaseDialog(context);
                dialog.setContentView(contentView);
                dialog.setCancelable(cancelable);
            }
            return dialog;
        }

        public BaseDialog show() {
            create().show();
            // Returns the same instance that create() stored.
            return dialog;
        }

        public void dismiss() {
            // Before create() there is nothing to dismiss, so nothing happens.
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }

    /**
     * Hands a click on a content view to its ButtonClickListener together with the dialog.
     */
    private static final class ButtonClickWrapper implements View.OnClickListener {

        private final DialogBuilder<?> builder;
        private final ButtonClickListener listener;

        private ButtonClickWrapper(DialogBuilder<?> builder, ButtonClickListener listener) {
            this.builder = builder;
            this.listener = listener;
        }

        @Override
        public void onClick(View v) {
            // The dialog is read from the builder when the click happens, not when the wrapper was
            // made.
            listener.onClick(builder.getDialog(), v);
        }
    }
}
