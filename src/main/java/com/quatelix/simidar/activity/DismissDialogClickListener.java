/*
 * Click handler that only dismisses the upgrade dialog held by the given activity.
 */
package com.quatelix.simidar.activity;

import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {

	final BaseActivity activity;
	
	DismissDialogClickListener(BaseActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.upgradeDialog.dismiss();
	}
}
