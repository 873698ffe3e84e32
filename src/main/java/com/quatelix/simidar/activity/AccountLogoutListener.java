/*
 * Handles a confirm click on a dialog by logging the user out application-wide, dismissing the
 * dialog and then finishing the owning account screen.
 */
package com.quatelix.simidar.activity;

import android.content.DialogInterface;

import com.quatelix.simidar.application.SoftApplication;

class AccountLogoutListener implements DialogInterface.OnClickListener {
	final AccountActivity accountActivity;

	AccountLogoutListener(AccountActivity accountActivity) {

		this.accountActivity = accountActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

		SoftApplication.logout();
		dialog.dismiss();
		this.accountActivity.finishActivity();
	}
}
