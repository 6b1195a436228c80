/*
 * Reformats the amount field after each edit through the activity's formatAmountInput, passing the
 * offset where the last change began, then enables the create-order button only if the field still
 * holds text.
 */
package com.selrevik.robot.buy;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class TextChangeWatcher implements TextWatcher {

    private int changeStart = 0;
    private final MobileBuyActivity activity;

    TextChangeWatcher(MobileBuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Records where the change began, because afterTextChanged gets no position and the
        // formatter needs one.
        changeStart = start;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String beforeText = activity.amountEdit.getText().toString();
        activity.formatAmountInput(beforeText, changeStart, s);
        // The field is read again because the formatting step may have changed or cleared it.
        if (!TextUtils.isEmpty(activity.amountEdit.getText().toString())) {
            activity.createOrderButton.setEnabled(true);
        } else {
            activity.createOrderButton.setEnabled(false);
        }
    }
}
