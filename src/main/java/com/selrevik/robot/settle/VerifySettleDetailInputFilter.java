/*
 * Input filter for a ClearEditText in VerifySettledetailActivity. It drops any inserted text that
 * StringUtils.isChinese flags and keeps the cursor where the insertion would have started. Other
 * text passes unchanged.
 */
package com.selrevik.robot.settle;

import android.text.InputFilter;
import android.text.Spanned;

import com.selrevik.robot.utils.StringUtils;
import com.selrevik.robot.view.ClearEditText;

/**
 * 输入过滤器，拒绝不允许的输入并保持光标位置
 */
class VerifySettleDetailInputFilter implements InputFilter {

    final VerifySettledetailActivity activity;
    private final ClearEditText editText;

    VerifySettleDetailInputFilter(VerifySettledetailActivity activity, ClearEditText editText) {
        this.activity = activity;
        this.editText = editText;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end,
            Spanned dest,
            int dstart, int dend) {
        if ((StringUtils.isChinese(source.toString()))) {
            // Returning an empty string cancels the insert, and setting the selection to dstart
            // keeps the cursor at the edit point.
            this.editText.setSelection(dstart);
            return "";
        }
        // Returning source keeps the typed text exactly as entered.
        return source;
    }
}
