/*
 * Load handler for the FAQ list that restarts at page 1. Setting refreshMode to 1 makes
 * FaqLoadCallback replace the current questions with the reply.
 */
package com.quatelix.simidar.activity;

import com.quatelix.simidar.widget.OnDeleteLoadListener;
import com.quatelix.simidar.widget.PullToRefreshViewFitDeleteListView;

class FaqHeaderRefreshListener implements OnDeleteLoadListener {

	final FAQsActivity activity;
	
	FaqHeaderRefreshListener(FAQsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onLoadMore(PullToRefreshViewFitDeleteListView view) {
        activity.refreshMode = 1;
        activity.page = 1;
        activity.loadQuests();
	}
}
