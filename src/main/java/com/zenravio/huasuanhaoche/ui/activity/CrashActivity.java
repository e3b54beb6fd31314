/*
 * Screen shown after an uncaught crash through CustomActivityOnCrash. The library config comes
 * from the launching intent, and without it the screen closes. One button restarts the app with
 * that config; the other opens a dialog with the full error details, which can be copied to the
 * clipboard. Strict mode is turned off for this screen.
 */
package com.zenravio.huasuanhaoche.ui.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import cat.ereza.customactivityoncrash.CustomActivityOnCrash;
import cat.ereza.customactivityoncrash.config.CaocConfig;

import com.zenravio.huasuanhaoche.R;
import com.zenravio.huasuanhaoche.aop.SingleClick;
import com.zenravio.huasuanhaoche.common.MyActivity;

public final class CrashActivity extends MyActivity {

    private CaocConfig caocConfig;
    //崩溃日志对话框
    private AlertDialog logDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_crash;
    }

    @Override
    protected void initData() {
        this.caocConfig = CustomActivityOnCrash.getConfigFromIntent(getIntent());
        if (this.caocConfig == null) {
            // Without a crash config there is nothing to restart with, so the screen finishes.
            finish();
        }
    }

    @Override
    protected void initListeners() {
        setOnClickListener(R.id.btn_crash_restart, R.id.btn_crash_log);
    }

    /**
     * {@link View.OnClickListener}
     */
    @SingleClick
    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            // 重新启动
            case R.id.btn_crash_restart:
                CustomActivityOnCrash.restartApplication(this, this.caocConfig);
                break;
            // 日志详情
            case R.id.btn_crash_log:
                // The dialog is built once and reused on later taps; its text is read from the
                // intent when it is first built.
                if (logDialog == null) {
                    logDialog = new AlertDialog.Builder(this)
                            .setTitle(R.string.crash_error_details)
                            .setMessage(CustomActivityOnCrash.getAllErrorDetailsFromIntent(this, getIntent()))
                            .setPositiveButton(R.string.crash_close, null)
                            .setNeutralButton(R.string.crash_copy_log, (dialog, which) -> copyErrorLog())
                            .create();
                }
                logDialog.show();
                // The message view is looked up after show(), when the dialog's views exist, and
                // shrunk to 12sp; the null check covers a dialog without that view.
                TextView textView = logDialog.findViewById(android.R.id.message);
                if (textView != null) {
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                }
                break;
        }
    }

    /**
     * {@link MyActivity#isStrictMode()}
     */
    @Override
    public boolean isStrictMode() {
        // 禁用严格模式
        return false;
    }

    /**
     * 复制错误日志
     */
    private void copyErrorLog() {
        // Copies the same details the dialog shows, labelled with crash_error_info.
        String errorLog = CustomActivityOnCrash.getAllErrorDetailsFromIntent(this, getIntent());
        ((ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText(getString(R.string.crash_error_info), errorLog));
    }
}
