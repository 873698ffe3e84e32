package com.quatelix.simidar.activity;

import android.view.View;

class ClearAndDismissClickListener implements View.OnClickListener {

	final BaseActivity activity;
	
	ClearAndDismissClickListener(BaseActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		BaseActivity.clearAccount(activity);
		activity.loginDialog.dismiss();
	}

}
