/*
 * Mirrors the confirm-password field into ResetPwdActivity.confirmPassword after each edit and
 * calls updateSubmitButton.
 */
package com.selrevik.robot.account;

import android.text.Editable;
import android.text.TextWatcher;

class ConfirmPwdTextWatcher implements TextWatcher {
    final ResetPwdActivity activity;
    ConfirmPwdTextWatcher(ResetPwdActivity activity) {
        this.activity = activity;
    }
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Clearing the field stores "" and disables submit until both fields are non-empty again.
        activity.confirmPassword = s.toString();
        activity.updateSubmitButton();
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
