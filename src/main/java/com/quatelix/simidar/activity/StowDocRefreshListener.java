/*
 * Pull-down refresh for collected documents: docPage and consultPage go back to 1, and the list is
 * then reloaded from the first page.
 */
package com.quatelix.simidar.activity;

import com.quatelix.simidar.widget.OnDeleteRefreshListener;
import com.quatelix.simidar.widget.PullToRefreshViewFitDeleteListView;

class StowDocRefreshListener implements OnDeleteRefreshListener {

	final StowActivity activity;

	StowDocRefreshListener(StowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(PullToRefreshViewFitDeleteListView v) {
		activity.consultPage = 1;
		activity.docPage = 1;
		activity.loadCollectedDocs();
	}

}
