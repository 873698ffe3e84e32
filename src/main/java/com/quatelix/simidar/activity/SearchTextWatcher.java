/*
 * Shows SearchActivity's cancel button while the search input holds any text and sets it to GONE
 * once the input is empty.
 */
package com.quatelix.simidar.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class SearchTextWatcher implements TextWatcher {

	final SearchActivity activity;

	SearchTextWatcher(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable s) {
		// For example, typing one character gives length 1 and the button appears; deleting it
		// gives length 0 and the button is removed from layout.
		boolean visible = activity.searchInput.getText().toString() != null
				& activity.searchInput.getText().toString().length() > 0;
		activity.cancelButton.setVisibility(visible ? View.VISIBLE
				: View.GONE);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

}
