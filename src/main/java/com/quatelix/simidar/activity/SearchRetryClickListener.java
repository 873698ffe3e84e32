/*
 * Retry handler for the error view shown by SearchCallback: it reloads hot words through the
 * callback's activity and shows loading again.
 */
package com.quatelix.simidar.activity;

import android.view.View;

class SearchRetryClickListener implements View.OnClickListener {

	final SearchCallback callback;

	SearchRetryClickListener(SearchCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onClick(View v) {
		callback.activity.loadHotWords();
		callback.activity.searchViewHelper.showLoading();
	}

}
