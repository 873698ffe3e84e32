/*
 * Timer task that toggles the soft keyboard through the given EditText's context, which lets it be
 * scheduled to run after a delay.
 */
package com.quatelix.simidar.activity;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.util.TimerTask;

class SearchTwoShowKeyboardTask extends TimerTask {

	final SearchTwoActivity activity;

	SearchTwoShowKeyboardTask(SearchTwoActivity activity, EditText text) {
		this.activity = activity;
		this.text = text;
	}

	private final EditText text;

	@Override
	public void run() {
		InputMethodManager inputMgr = (InputMethodManager) text.getContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// toggleSoftInput shows the keyboard when it is hidden and hides it when it is shown;
		// HIDE_NOT_ALWAYS limits hiding to a keyboard that was not forced open.
		inputMgr.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
	}
}
