/*
 * Enables the activity's create-order button only while its amount field holds text, rechecked
 * after every edit; the other two TextWatcher callbacks do nothing.
 */
package com.selrevik.robot.buy;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class ButtonStateWatcher implements TextWatcher {

    private final MobileBuyActivity activity;

    ButtonStateWatcher(MobileBuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Reads the activity's amount field rather than s, and TextUtils.isEmpty only tests for
        // zero length, so a lone space is enough to enable the button.
        String money = activity.amountEdit.getText().toString();
        if (!TextUtils.isEmpty(money)) {
            activity.createOrderButton.setEnabled(true);
        } else {
            activity.createOrderButton.setEnabled(false);
        }

    }
}
