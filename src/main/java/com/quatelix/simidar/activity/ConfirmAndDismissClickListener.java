/*
 * Login-dialog button handler that opens the login screen from the given activity, then dismisses
 * that activity's login dialog.
 */
package com.quatelix.simidar.activity;

import android.view.View;

class ConfirmAndDismissClickListener implements View.OnClickListener {

	final BaseActivity activity;
	
	ConfirmAndDismissClickListener(BaseActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
        BaseActivity.startLoginActivity(activity);
        activity.loginDialog.dismiss();
	}

}
