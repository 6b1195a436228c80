/*
 * Copies the new-password field into ResetPwdActivity.newPassword on every change and re-evaluates
 * whether submit can be enabled.
 */
package com.selrevik.robot.account;

import android.text.Editable;
import android.text.TextWatcher;

class NewPwdTextWatcher implements TextWatcher {
    final ResetPwdActivity activity;
    NewPwdTextWatcher(ResetPwdActivity activity) {
        this.activity = activity;
    }
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // s already holds the full new text here, so the stored value always matches the field.
        activity.newPassword = s.toString();
        activity.updateSubmitButton();
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
