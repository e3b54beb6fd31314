/*
 * Enables or disables one main view according to the text of several watched TextViews. addView
 * registers the helper as a TextWatcher on each view, and setMain and setListener store the target
 * and an optional extra check. build applies the rule once for the current text, and after that
 * every edit in any watched view applies it again.
 */
package app.common.base.helper;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Desc : 文本输入辅助类，通过管理多个 TextView 输入是否为空来启用或者禁用按钮的点击事件
 * Each change in a watched view re-checks the main view: every watched view must hold text, and
 * then, with a listener, its answer decides.
 */
public final class InputTextHelper implements TextWatcher {

    private final List<TextView> mViews = new ArrayList<>();
    private View mMainView;
    private OnInputTextListener mListener;

    private InputTextHelper() {}

    public static InputTextHelper with(Activity activity) {
        return new InputTextHelper();
    }

    /**
     * A view added twice is listed and watched twice, so each of its edits runs the check twice.
     */
    public InputTextHelper addView(TextView view) {
        mViews.add(view);
        view.addTextChangedListener(this);
        return this;
    }

    public InputTextHelper setMain(View view) {
        mMainView = view;
        return this;
    }

    public InputTextHelper setListener(OnInputTextListener listener) {
        mListener = listener;
        return this;
    }

    /**
     * Sets the main view's state for the current input.
     */
    public void build() {
        notifyChanged();
    }

    /**
     * setMain must be called before build, since mMainView is used here without a null check; the
     * guard in afterTextChanged covers only edits.
     */
    private void notifyChanged() {
        for (TextView view : mViews) {
            // A view holding only spaces counts as filled; only an empty string disables the main
            // view.
            if (view.getText().toString().isEmpty()) {
                mMainView.setEnabled(false);
                return;
            }
        }
        mMainView.setEnabled(mListener == null || mListener.onInputChange(this));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public void afterTextChanged(Editable s) {
        if (mMainView != null) {
            notifyChanged();
        }
    }

    /**
     * 文本变化监听器
     */
    public interface OnInputTextListener {

        /**
         * Whether the main view is to be enabled.
         */
        boolean onInputChange(InputTextHelper helper);
    }
}
