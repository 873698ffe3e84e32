/*
 * Keeps the password field limited to what StringUtils.filterInput allows, and hides the notice
 * view on every edit.
 */
package com.quatelix.simidar.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.quatelix.simidar.util.StringUtils;

 class RegistPasswordWatcher implements TextWatcher {
	final RegistActivity activity;
	RegistPasswordWatcher(RegistActivity activity){
		this.activity = activity;
	}
		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			activity.noticeView.setVisibility(View.GONE);
			String input = activity.passwordInput.getText().toString();
			String resultStr = StringUtils.filterInput(input);
			// Only a length change triggers a rewrite; setText fires this watcher again, and that
			// pass rewrites only if filtering shortens the text once more. The caret is then put
			// at the end of the filtered text.
			if (resultStr.length() != input.length()) {
				activity.passwordInput.setText(resultStr);
				Editable ea = activity.passwordInput.getEditableText();
				int len = ea.length();
				activity.passwordInput.setSelection(len);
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
