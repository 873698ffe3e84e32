package com.quatelix.simidar.activity;

import com.quatelix.simidar.widget.OnLoadListener;
import com.quatelix.simidar.widget.PullToRefreshView;

 class RecommendRefreshListener implements OnLoadListener {
		final RecommendActivity activity;
		RecommendRefreshListener(RecommendActivity activity){
			this.activity = activity;
		}

		@Override
		public void onLoadMore(PullToRefreshView view) {
			activity.loadType = 1;
			activity.page = 1;
			activity.loadData();
		}
	}
