/*
 * Keeps VerifyIdentityActivity.phone equal to the phone field and re-checks the next button after
 * each edit.
 */
package com.selrevik.robot.account;

import android.text.Editable;
import android.text.TextWatcher;

class PhoneTextWatcher implements TextWatcher {
    final VerifyIdentityActivity activity;
    PhoneTextWatcher(VerifyIdentityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The phone format is checked only when an SMS is sent; here any non-empty text counts
        // toward enabling next.
        activity.phone = s.toString();
        activity.updateNextButton();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
