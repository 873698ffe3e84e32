/*
 * Filters the old-password field through StringUtils.filterInput while typing, rewriting the field
 * only when filtering shortened its content.
 */
package com.quatelix.simidar.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.quatelix.simidar.util.StringUtils;

class OldPasswordWatcher implements TextWatcher {

	final ChangePasswordActivity activity;
	
	OldPasswordWatcher(ChangePasswordActivity activity) {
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
		String oldStr = activity.oldPwdEdit.getText()
				.toString();
		String newStr = StringUtils.filterInput(oldStr);
		// Replacing the text re-enters this watcher through setText. The cursor is then put at the
		// end, for example position 5 for five remaining characters.
		if (newStr.length() != oldStr.length()) {
			activity.oldPwdEdit.setText(newStr);
			Editable ea = activity.oldPwdEdit
					.getEditableText();
			int len = ea.length();
			activity.oldPwdEdit.setSelection(len);
		}
	}
}
