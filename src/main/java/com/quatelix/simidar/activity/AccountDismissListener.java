/*
 * Click listener that closes the account activity's popup dialog when its view is tapped.
 */
package com.quatelix.simidar.activity;

import android.view.View;

 class AccountDismissListener implements View.OnClickListener {
	final AccountActivity activity;
	AccountDismissListener(AccountActivity activity){
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.popupDialog.dismiss();
	}
}
