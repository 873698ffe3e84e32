/*
 * Pull-up load-more handler: sets load type 2 so the next response is appended, advances the page
 * by one and requests data.
 */
package com.quatelix.simidar.activity;

import com.quatelix.simidar.widget.OnLoadListener;
import com.quatelix.simidar.widget.PullToRefreshView;

 class RecommendLoadMoreListener implements OnLoadListener {
		final RecommendActivity activity;
		RecommendLoadMoreListener(RecommendActivity activity){
			this.activity = activity;
		}

		@Override
		public void onLoadMore(PullToRefreshView view) {
			activity.loadType = 2;
			activity.page += 1;
			activity.loadData();
		}
	}
