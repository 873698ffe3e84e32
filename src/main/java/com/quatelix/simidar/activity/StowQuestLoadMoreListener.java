/*
 * Load-more listener for collected questions: questPage goes up by one and questionPage is set to
 * 2, where refresh uses 1, before loadCollectedQuests runs.
 */
package com.quatelix.simidar.activity;

import com.quatelix.simidar.widget.OnDeleteLoadListener;
import com.quatelix.simidar.widget.PullToRefreshViewFitDeleteListView;

class StowQuestLoadMoreListener implements OnDeleteLoadListener {

	final StowActivity activity;

	StowQuestLoadMoreListener(StowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadMore(PullToRefreshViewFitDeleteListView v) {
		activity.questionPage = 2;
		activity.questPage += 1;
		activity.loadCollectedQuests();
	}

}
