/*
 * Retry button listener that asks the recommend activity, reached through the callback, to load
 * its data again.
 */
package com.quatelix.simidar.activity;

import android.view.View;

class RetryLoadListener implements View.OnClickListener {
		final RecommendRequestCallback callback;
		RetryLoadListener(RecommendRequestCallback callback){
			this.callback = callback;
		}

		@Override
		public void onClick(View v) {
			callback.activity.loadData();
		}
	}
