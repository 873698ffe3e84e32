/*
 * Load-more listener for collected documents: docPage goes up by one and consultPage is set to 2,
 * where refresh sets it to 1, before loadCollectedDocs runs.
 */
package com.quatelix.simidar.activity;

import com.quatelix.simidar.widget.OnDeleteLoadListener;
import com.quatelix.simidar.widget.PullToRefreshViewFitDeleteListView;

class StowDocLoadMoreListener implements OnDeleteLoadListener {

	final StowActivity activity;

	StowDocLoadMoreListener(StowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadMore(PullToRefreshViewFitDeleteListView v) {
		activity.consultPage = 2;
		activity.docPage += 1;
		activity.loadCollectedDocs();
	}

}
