/*
 * Validates the phone number on the find-password screen each time the watched field loses focus.
 */
package com.quatelix.simidar.activity;

import android.view.View;

class FindPassFocusListener implements
		View.OnFocusChangeListener {

	final FindPassActivity activity;
	
	FindPassFocusListener(FindPassActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (!hasFocus) {
			activity.validatePhone();
		}
	}
}
