/*
 * Mirrors the login password field into LoginActivity.password on each change, so
 * updateLoginButton sees the current value.
 */
package com.selrevik.robot.account;

import android.text.Editable;
import android.text.TextWatcher;

class PasswordTextWatcher implements TextWatcher {
    final LoginActivity activity;
    PasswordTextWatcher(LoginActivity activity) {
        this.activity = activity;
    }
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Replaces the stored value whole; clearing the field stores "" and disables the login
        // button.
        activity.password = s.toString();
        activity.updateLoginButton();
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
