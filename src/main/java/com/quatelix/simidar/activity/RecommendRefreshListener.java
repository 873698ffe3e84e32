/*
 * Pull-down refresh handler: sets load type 1 so the next response replaces the list, goes back to
 * page 1 and requests data.
 */
package com.quatelix.simidar.activity;

import com.quatelix.simidar.widget.OnRefreshListener;
import com.quatelix.simidar.widget.PullToRefreshView;

 class RecommendRefreshListener implements OnRefreshListener {
		final RecommendActivity activity;
		RecommendRefreshListener(RecommendActivity activity){
			this.activity = activity;
		}

		@Override
		public void onRefresh(PullToRefreshView view) {
			activity.loadType = 1;
			activity.page = 1;
			activity.loadData();
		}
	}
