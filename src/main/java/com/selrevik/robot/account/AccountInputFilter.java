/*
 * Stops text that StringUtils.isChinese accepts from entering the login account field, and keeps
 * the cursor at the insertion point.
 */
package com.selrevik.robot.account;

import android.text.InputFilter;
import android.text.Spanned;

import com.selrevik.robot.utils.StringUtils;
import com.selrevik.robot.view.ClearEditText;

class AccountInputFilter implements InputFilter {
    private final ClearEditText editText;
    final LoginActivity activity;

    AccountInputFilter(LoginActivity activity, ClearEditText editText) {
        this.activity = activity;
        this.editText = editText;
    }


    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart,
                               int dend) {
        // The check covers the whole inserted chunk; returning an empty string drops it, and the
        // cursor goes to dstart, where the insertion began.
        if (StringUtils.isChinese(source.toString())) {
            source = "";
            editText.setSelection(dstart);
        }
        return source;
    }


}
