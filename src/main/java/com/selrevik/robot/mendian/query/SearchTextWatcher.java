/*
 * Shows the activity's clear button while the search field holds any text and removes it from the
 * layout (GONE) once the field is emptied, checking after every edit.
 */
package com.selrevik.robot.mendian.query;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class SearchTextWatcher implements TextWatcher {
    final MenDianFinanceQueryActivity activity;

    SearchTextWatcher(MenDianFinanceQueryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The check runs after each edit, so deleting the last character hides the button at once.
        activity.clearButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
    }
}
