/*
 * Filters the nickname field as it is typed, rewriting it through StringUtils.filterInput whenever
 * that removes characters.
 */
package com.quatelix.simidar.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.quatelix.simidar.util.StringUtils;

 class RenameTextWatcher implements TextWatcher {
	final RenameActivity activity;
	RenameTextWatcher(RenameActivity activity){
		this.activity = activity;
	}
		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			String input = activity.nicknameInput.getText().toString();
			String resultStr = StringUtils.filterInput(input);
			// A rewrite is detected by length alone; the caret then goes to the end, so text typed
			// next is appended after the filtered result.
			if (resultStr.length() != input.length()) {
				activity.nicknameInput.setText(resultStr);
				Editable ea = activity.nicknameInput.getEditableText();
				int len = ea.length();
				activity.nicknameInput.setSelection(len);
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {

		}
	}
