/*
 * A TextWatcher bound to YaoyiyaoSetActivity whose three callbacks are all empty, so text changes
 * trigger nothing.
 */
package com.selrevik.robot.business.yao;

import android.text.Editable;
import android.text.TextWatcher;

class YaoyiyaoSetTextWatcher implements TextWatcher {
    final YaoyiyaoSetActivity activity;

    YaoyiyaoSetTextWatcher(YaoyiyaoSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
