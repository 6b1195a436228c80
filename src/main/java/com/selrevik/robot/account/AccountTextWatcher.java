/*
 * Copies the full account field text into LoginActivity.account on every change and re-checks
 * whether the login button may be enabled.
 */
package com.selrevik.robot.account;

import android.text.Editable;
import android.text.TextWatcher;

class AccountTextWatcher implements TextWatcher {
    final LoginActivity activity;

    AccountTextWatcher(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // onTextChanged runs after the edit, so s already holds the whole new text, not just the
        // changed part.
        activity.account = s.toString();
        activity.updateLoginButton();
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
