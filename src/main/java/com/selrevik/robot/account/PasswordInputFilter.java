/*
 * Stops text that StringUtils.isChinese accepts from being inserted into the login password field.
 */
package com.selrevik.robot.account;

import android.text.InputFilter;
import android.text.Spanned;

import com.selrevik.robot.utils.StringUtils;
import com.selrevik.robot.view.ClearEditText;

class PasswordInputFilter implements InputFilter {
    private final ClearEditText editText;
    final LoginActivity activity;
    PasswordInputFilter(LoginActivity activity, ClearEditText editText) {
        this.activity = activity;
        this.editText = editText;
    }
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // On a match, the empty return discards the insertion and the cursor is set to dstart,
        // where it would have gone; other text passes unchanged.
        if (StringUtils.isChinese(source.toString())) {
            source = "";
            editText.setSelection(dstart);
        }
        return source;
    }
}
