package com.quatelix.simidar.activity;

import com.quatelix.simidar.widget.OnLoadMoreListener;
import com.quatelix.simidar.widget.PullToRefreshViewFitDeleteListView;

class StowLoadMoreListener implements OnLoadMoreListener {

	final StowActivity activity;

	StowLoadMoreListener(StowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadMore(PullToRefreshViewFitDeleteListView v) {
		activity.docLoadType = 2;
		activity.currentPage += 1;
		activity.loadCollectedDocs();
	}

}
