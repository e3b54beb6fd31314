/*
 * TextWatcher attached to the SMS code field of UploadPersonalInfoActivity, whose reference it
 * keeps in activity.
 */
package com.zenravio.huasuanhaoche.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Watches the SMS code field. It changes nothing itself: the submit button follows the code's
 * length through the InputTextHelper set up in initListeners.
 */
class SmsCodeWatcher implements TextWatcher {
    /**
     * Owning screen, set once in the constructor.
     */
    final UploadPersonalInfoActivity activity;

    SmsCodeWatcher(UploadPersonalInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * afterTextChanged is the usual hook for reacting to the final text; here the code field is
     * left as typed.
     */
    @Override
    public void afterTextChanged(Editable s) {
    }
}
