/*
 * Keeps LoginActivity.verifyCode equal to the captcha field text and re-evaluates the login button
 * after each edit.
 */
package com.selrevik.robot.account;

import android.text.Editable;
import android.text.TextWatcher;

class VerifyCodeTextWatcher implements TextWatcher {
    final LoginActivity activity;
    VerifyCodeTextWatcher(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // LoginCallback clears this field after a failed login, which through this watcher empties
        // verifyCode and disables the button.
        activity.verifyCode = s.toString();
        activity.updateLoginButton();
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
