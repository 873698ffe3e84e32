/*
 * Pull-refresh handler for the FAQ list that asks for the next page. Setting refreshMode to 2
 * makes FaqLoadCallback append the returned questions to the current list.
 */
package com.quatelix.simidar.activity;

import com.quatelix.simidar.widget.OnDeleteRefreshListener;
import com.quatelix.simidar.widget.PullToRefreshViewFitDeleteListView;

class FaqFooterRefreshListener implements OnDeleteRefreshListener {

	final FAQsActivity activity;
	
	FaqFooterRefreshListener(FAQsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onRefresh(PullToRefreshViewFitDeleteListView view) {
        activity.refreshMode = 2;
        activity.page++;
        activity.loadQuests();
	}
}
