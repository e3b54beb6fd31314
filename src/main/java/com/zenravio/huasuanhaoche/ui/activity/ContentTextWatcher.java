/*
 * Only afterTextChanged does any work; the other two callbacks are left empty.
 */
package com.zenravio.huasuanhaoche.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Shows the number of characters typed into the message in tv_size.
 */
class ContentTextWatcher implements TextWatcher {
    final LeaveMessageActivity activity;

    ContentTextWatcher(LeaveMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // length() counts UTF-16 chars, so an emoji stored as a surrogate pair counts as 2.
        activity.tv_size.setText(String.valueOf(s.length()));
    }
}
