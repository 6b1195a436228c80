/*
 * Input filter that drops any inserted text for which StringUtils.isChinese returns true,
 * returning an empty replacement and moving the cursor to the insertion point; all other text
 * passes through unchanged.
 */
package com.selrevik.robot.account;

import android.text.InputFilter;
import android.text.Spanned;

import com.selrevik.robot.utils.StringUtils;
import com.selrevik.robot.view.ClearEditText;

class TextInputFilter implements InputFilter {

	private final ClearEditText editText;
	
	final VerifyIdentityActivity activity;
	
	TextInputFilter(VerifyIdentityActivity activity_,ClearEditText editText_) {
		activity = activity_;
		editText = editText_;
	}

	@Override
	public CharSequence filter(CharSequence source, int start, int end,
			Spanned dest, int dstart, int dend) {
		String str = source.toString();
		if (StringUtils.isChinese(str)) {
			editText.setSelection(dstart);
			return "";
		}
		return source;
	}
}
