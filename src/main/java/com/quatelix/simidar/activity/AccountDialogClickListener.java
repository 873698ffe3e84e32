/*
 * Handles a click in the account popup by dismissing that popup and then starting the activity's
 * photo capture.
 */
package com.quatelix.simidar.activity;

import android.view.View;

class AccountDialogClickListener implements View.OnClickListener {

    final AccountActivity activity;

    AccountDialogClickListener(AccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.popupDialog.dismiss();
        activity.takePhoto();
    }
}
