/*
 * Input dialog listener for SettingActivity: a confirm passes the dialog and the entered text to
 * onNicknameConfirm, and a cancel is handed, with this listener, to
 * ConfirmDialogListenerHelper.onCancel.
 */
package com.zenravio.huasuanhaoche.ui.activity;

import com.zenravio.base.BaseDialog;
import com.zenravio.huasuanhaoche.ui.dialog.ConfirmDialogListenerHelper;
import com.zenravio.huasuanhaoche.ui.dialog.InputDialog;

public final class SettingDialogListener implements InputDialog.ConfirmDialogListener {

  private final SettingActivity activity;

  public SettingDialogListener(SettingActivity settingActivity) {
    this.activity = settingActivity;
  }

  @Override
  public void onCancel(BaseDialog dialog) {
    ConfirmDialogListenerHelper.onCancel( this,  dialog);
  }

  @Override
  public final void onConfirm(BaseDialog dialog, String content) {
    this.activity.onNicknameConfirm(dialog, content);
  }
}
