/*
 * Retry button handler that reloads the FAQ questions of the activity owning the failed load
 * callback.
 */
package com.quatelix.simidar.activity;

import android.view.View;

class RetryClickListener implements View.OnClickListener {

	final FaqLoadCallback callback;
	
	RetryClickListener(FaqLoadCallback callback) {
		this.callback = callback;
	}
	
	@Override
	public void onClick(View v) {
		callback.activity.loadQuests();
	}
}
