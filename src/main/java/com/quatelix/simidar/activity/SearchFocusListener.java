/*
 * Receives focus changes for a view on behalf of a SearchActivity; the callback body performs no
 * action.
 */
package com.quatelix.simidar.activity;

import android.view.View;

class SearchFocusListener implements View.OnFocusChangeListener {

	final SearchActivity activity;

	SearchFocusListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
	}

}
