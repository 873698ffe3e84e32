package com.quatelix.simidar.activity;

import com.quatelix.simidar.widget.OnRefreshListener;
import com.quatelix.simidar.widget.PullToRefreshViewFitDeleteListView;

class StowSecondRefreshListener implements OnRefreshListener {

	final StowActivity activity;

	StowSecondRefreshListener(StowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(PullToRefreshViewFitDeleteListView v) {
		activity.questLoadType = 1;
		activity.currentPage = 1;
		activity.loadCollectedQuests();
	}

}
