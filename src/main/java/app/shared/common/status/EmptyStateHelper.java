/*
 * Puts a screen's HintLayout into one of four states: loading with a spinner, content with the
 * hint hidden, empty, or error. The static methods do the work, and every default method forwards
 * to its static twin with this. The empty and error states both go through the Drawable form of
 * showLayout, which resets every part of the layout. getHintLayout must return a non-null layout
 * whenever any of these methods runs.
 */
package app.shared.common.status;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.RawRes;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.zenravio.huasuanhaoche.R;
import com.zenravio.huasuanhaoche.widget.HintLayout;

/**
 * Desc : 状态界面
 * A screen that implements it hands over its HintLayout; the default methods show the loading,
 * empty and error hints on it, and showContent() hides it. The static twins take the screen as
 * their first argument, for screens that override the defaults.
 */
public interface EmptyStateHelper {

    HintLayout getHintLayout();

    default void showLoading() {
        showLoading(this);
    }

    default void showLoading(@RawRes int id) {
        showLoading(this, id);
    }

    default void showContent() {
        showContent(this);
    }

    default void showEmpty() {
        showEmpty(this);
    }

    default void showError() {
        showError(this, null);
    }

    default void showError(View.OnClickListener listener) {
        showError(this, listener);
    }

    default void showLayout(@DrawableRes int iconId, @StringRes int textId, View.OnClickListener listener) {
        showLayout(this, iconId, textId, listener);
    }

    default void showLayout(Drawable icon, CharSequence text, View.OnClickListener listener) {
        showLayout(this, icon, text, listener);
    }

    static void showLoading(EmptyStateHelper view) {
        HintLayout layout = view.getHintLayout();
        layout.show();
        layout.setLoading(true);
        layout.setHint("加载中...");
        // The retry listener is cleared, so a retry set by an earlier error state cannot fire
        // while loading.
        layout.setOnRetryClickListener(null);
    }

    /**
     * HintLayout plays no raw animation, so the id only stands for the loading state.
     */
    static void showLoading(EmptyStateHelper view, @RawRes int id) {
        showLoading(view);
    }

    static void showContent(EmptyStateHelper view) {
        view.getHintLayout().hide();
    }

    static void showEmpty(EmptyStateHelper view) {
        Context context = view.getHintLayout().getContext();
        // The icon is resolved through the hint layout's own context. The listener passed is null,
        // so any earlier retry is removed.
        showLayout(view, ContextCompat.getDrawable(context, R.drawable.widget_hint_empty_ic), "暂无数据", null);
    }

    /**
     * With a listener the hint asks for a retry, and a click on it calls the listener.
     */
    static void showError(EmptyStateHelper view, View.OnClickListener listener) {
        Context context = view.getHintLayout().getContext();
        // Passing null yields the shorter failure text and clears any retry listener on the
        // layout.
        showLayout(view, ContextCompat.getDrawable(context, R.drawable.widget_hint_error_ic),
                listener != null ? "加载失败，点击重试" : "加载失败", listener);
    }

    static void showLayout(EmptyStateHelper view, @DrawableRes int iconId, @StringRes int textId, View.OnClickListener listener) {
        Context context = view.getHintLayout().getContext();
        // Resource ids are resolved against the hint layout's context before the call is handed to
        // the Drawable form.
        showLayout(view, ContextCompat.getDrawable(context, iconId), context.getString(textId), listener);
    }

    static void showLayout(EmptyStateHelper view, Drawable icon, CharSequence text, View.OnClickListener listener) {
        HintLayout layout = view.getHintLayout();
        // Every setter runs on each call, so the loading flag, icon, text and listener left by a
        // previous state are all replaced.
        layout.show();
        layout.setLoading(false);
        layout.setIcon(icon);
        layout.setHint(text);
        layout.setOnRetryClickListener(listener);
    }
}
