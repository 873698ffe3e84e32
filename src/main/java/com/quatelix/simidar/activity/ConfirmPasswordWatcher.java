/*
 * Keeps the confirm-password field limited to what StringUtils.filterInput lets through, rewriting
 * the field whenever filtering shortens its text.
 */
package com.quatelix.simidar.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.quatelix.simidar.util.StringUtils;

class ConfirmPasswordWatcher implements TextWatcher {

	final ChangePasswordActivity activity;
	
	ConfirmPasswordWatcher(ChangePasswordActivity activity) {
		this.activity = activity;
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
		String oldStr = activity.confirmPwdEdit
				.getText().toString();
		String newStr = StringUtils.filterInput(oldStr);
		// Only a length difference triggers a rewrite. The setText call re-enters this method, and
		// the second pass changes nothing when the filtered text passes the filter unchanged. The
		// cursor is then placed at the end of the filtered text.
		if (newStr.length() != oldStr.length()) {
			activity.confirmPwdEdit.setText(newStr);
			Editable ea = activity.confirmPwdEdit
					.getEditableText();
			int len = ea.length();
			activity.confirmPwdEdit.setSelection(len);
		}
	}
}
