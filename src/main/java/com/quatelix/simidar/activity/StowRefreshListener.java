package com.quatelix.simidar.activity;

import com.quatelix.simidar.widget.OnRefreshListener;
import com.quatelix.simidar.widget.PullToRefreshViewFitDeleteListView;

class StowRefreshListener implements OnRefreshListener {

	final StowActivity activity;

	StowRefreshListener(StowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(PullToRefreshViewFitDeleteListView v) {
		activity.docLoadType = 1;
		activity.currentPage = 1;
		activity.loadCollectedDocs();
	}

}
