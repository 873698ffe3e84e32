/*
 * Ties the register button to a checkbox: checked gives it the filled background and makes it
 * clickable, unchecked shows the empty background and blocks clicks.
 */
package com.quatelix.simidar.activity;

import android.widget.CompoundButton;

import com.quatelix.simidar.R;

 class RegistCheckListener implements CompoundButton.OnCheckedChangeListener{
	final RegistActivity activity;
	RegistCheckListener(RegistActivity activity){
		this.activity = activity;
	}

		@Override
		public void onCheckedChanged(CompoundButton buttonView,
				boolean isChecked) {
			if (isChecked) {
				activity.registerButton.setBackgroundResource(R.drawable.login_circle_bg);
				activity.registerButton.setClickable(true);
			} else {
				activity.registerButton.setBackgroundResource(R.drawable.login_circle_bg_null);
				activity.registerButton.setClickable(false);
			}
		}
}
