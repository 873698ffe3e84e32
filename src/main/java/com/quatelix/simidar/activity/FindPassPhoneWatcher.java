/*
 * Keeps the phone field of the find-password screen limited to characters StringUtils.filterInput
 * accepts, rewriting the field whenever filtering shortens the entered text.
 */
package com.quatelix.simidar.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.quatelix.simidar.util.StringUtils;

class FindPassPhoneWatcher implements TextWatcher {
	final FindPassActivity activity;
	
	FindPassPhoneWatcher(FindPassActivity activity) {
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
		String oldStr = activity.phoneInput.getText()
				.toString();
		String newStr = StringUtils.filterInput(oldStr);
		// A rewrite happens only when filtering changed the length. setText calls this method
		// again, and the cursor is moved to the end so typing continues after the filtered text.
		if (newStr.length() != oldStr.length()) {
			activity.phoneInput.setText(newStr);
			Editable ea = activity.phoneInput.getEditableText();
			int len = ea.length();
			activity.phoneInput.setSelection(len);
		}
	}

}
