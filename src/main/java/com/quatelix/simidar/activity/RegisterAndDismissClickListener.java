/*
 * Login-dialog button handler that opens the registration screen from the given activity, then
 * dismisses its login dialog.
 */
package com.quatelix.simidar.activity;

import android.view.View;

class RegisterAndDismissClickListener implements View.OnClickListener {

	final BaseActivity activity;
	
	RegisterAndDismissClickListener(BaseActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		BaseActivity.startRegisterActivity(activity);
		activity.loginDialog.dismiss();
	}

}
