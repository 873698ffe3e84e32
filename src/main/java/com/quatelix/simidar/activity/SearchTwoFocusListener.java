/*
 * Receives focus changes for a view on behalf of a SearchTwoActivity; the callback body performs
 * no action.
 */
package com.quatelix.simidar.activity;

import android.view.View;

class SearchTwoFocusListener implements View.OnFocusChangeListener {

	final SearchTwoActivity activity;

	SearchTwoFocusListener(SearchTwoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
	}

}
