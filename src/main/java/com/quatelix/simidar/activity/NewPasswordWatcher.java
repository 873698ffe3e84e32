/*
 * Filters the new-password field through StringUtils.filterInput on each edit, replacing the text
 * only when filtering removed characters.
 */
package com.quatelix.simidar.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.quatelix.simidar.util.StringUtils;

class NewPasswordWatcher implements TextWatcher {

	final ChangePasswordActivity activity;
	
	NewPasswordWatcher(ChangePasswordActivity activity) {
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
		String oldStr = activity.newPwdEdit.getText()
				.toString();
		String newStr = StringUtils.filterInput(oldStr);
		// The length check keeps the rewrite, which triggers this watcher again through setText,
		// to edits filtering shortened. The cursor is then moved to the end of the cleaned text.
		if (newStr.length() != oldStr.length()) {
			activity.newPwdEdit.setText(newStr);
			Editable ea = activity.newPwdEdit
					.getEditableText();
			int len = ea.length();
			activity.newPwdEdit.setSelection(len);
		}
	}
}
