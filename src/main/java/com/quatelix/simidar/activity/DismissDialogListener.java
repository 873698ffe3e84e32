/*
 * Dialog button listener tied to an AccountActivity; any button press closes the dialog, whichever
 * button was pressed.
 */
package com.quatelix.simidar.activity;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {

	final AccountActivity activity;

	DismissDialogListener(AccountActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
