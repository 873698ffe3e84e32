package com.quatelix.simidar.activity;

import android.view.View;

class AccountDismissClickListener
		implements
			android.view.View.OnClickListener {
	AccountDismissClickListener(AccountActivity accountactivity) {
		outer = accountactivity;
	}

	@Override
	public void onClick(View view) {
		outer.popupDialog.dismiss();
		outer.startRegisterActivity();
	}

	final AccountActivity outer;
}
