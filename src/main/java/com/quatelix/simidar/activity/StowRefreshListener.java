package com.quatelix.simidar.activity;

import com.quatelix.simidar.widget.OnDeleteRefreshListener;
import com.quatelix.simidar.widget.PullToRefreshViewFitDeleteListView;

class StowRefreshListener implements OnDeleteRefreshListener {

	final StowActivity activity;

	StowRefreshListener(StowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(PullToRefreshViewFitDeleteListView v) {
		activity.questionPage = 1;
		activity.docPage = 1;
		activity.loadCollectedDocs();
	}

}
