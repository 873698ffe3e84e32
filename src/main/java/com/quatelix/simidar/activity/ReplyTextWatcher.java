/*
 * Tracks the reply box: while hasLimit is false it saves the caret position and the text before
 * each edit, and after each edit it shows how far the length is from maxLength.
 */
package com.quatelix.simidar.activity;

import android.text.Editable;
import android.text.TextWatcher;

class ReplyTextWatcher implements TextWatcher {
	final ReplyActivity activity;
	ReplyTextWatcher(ReplyActivity activity){
		this.activity = activity;
		
	}
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		if (!activity.hasLimit) {
			activity.counter = activity.contentInput.getSelectionEnd();
			activity.draftText = s.toString();
		}
		
		
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		int len = 0;
		// For maxLength 140, 130 characters show 10 left and 150 show 10 over; exactly 140 takes
		// the else branch and shows 0 over.
		if(activity.contentInput.getText().toString().length() < activity.maxLength){
			len = activity.maxLength-activity.contentInput.getText().toString().length();
			activity.textCountView.setText("还可输入"+len+"字");
		}else{
			len = activity.contentInput.getText().toString().length()-activity.maxLength;
			activity.textCountView.setText("您已超出"+len+"字");
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
		
	}
}
