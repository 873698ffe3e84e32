/*
 * Pull-down refresh for collected questions: questPage and questionPage go back to 1, and
 * loadCollectedQuests is then called to fetch from the first page.
 */
package com.quatelix.simidar.activity;

import com.quatelix.simidar.widget.OnDeleteRefreshListener;
import com.quatelix.simidar.widget.PullToRefreshViewFitDeleteListView;

class StowQuestRefreshListener implements OnDeleteRefreshListener {

	final StowActivity activity;

	StowQuestRefreshListener(StowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(PullToRefreshViewFitDeleteListView v) {
		activity.questionPage = 1;
		activity.questPage = 1;
		activity.loadCollectedQuests();
	}

}
