package com.quatelix.simidar.activity;

import com.quatelix.simidar.widget.OnLoadMoreListener;
import com.quatelix.simidar.widget.PullToRefreshViewFitDeleteListView;

class StowSecondLoadMoreListener implements OnLoadMoreListener {

	final StowActivity activity;

	StowSecondLoadMoreListener(StowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadMore(PullToRefreshViewFitDeleteListView v) {
		activity.questLoadType = 2;
		activity.currentPage += 1;
		activity.loadCollectedQuests();
	}

}
