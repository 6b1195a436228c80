/*
 * Copies each edit of the SMS code field into the activity's smsCode; the before and after text
 * callbacks do nothing.
 */
package com.selrevik.robot.account;

import android.text.Editable;
import android.text.TextWatcher;

class SmsCodeTextWatcher implements TextWatcher {
    
    final VerifyIdentityActivity activity;

    SmsCodeTextWatcher(VerifyIdentityActivity activity_) {
        activity = activity_;
    }
    
    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
            int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The code is stored first, so updateNextButton sees the current text.
        activity.smsCode = s.toString();
        activity.updateNextButton();
    }

}
