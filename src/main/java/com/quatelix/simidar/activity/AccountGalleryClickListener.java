/*
 * Click handler that closes the account activity's popup dialog, then asks that activity to pick a
 * photo.
 */
package com.quatelix.simidar.activity;

import android.view.View;

class AccountGalleryClickListener
		implements
			android.view.View.OnClickListener {
	AccountGalleryClickListener(AccountActivity accountactivity) {
		outer = accountactivity;
	}

	@Override
	public void onClick(View view) {
		outer.popupDialog.dismiss();
		outer.pickPhoto();
	}

	final AccountActivity outer;
}
