package com.quatelix.simidar.activity;

import com.quatelix.simidar.widget.OnRefreshListener;
import com.quatelix.simidar.widget.PullToRefreshView;

 class RecommendLoadMoreListener implements OnRefreshListener {
		final RecommendActivity activity;
		RecommendLoadMoreListener(RecommendActivity activity){
			this.activity = activity;
		}

		@Override
		public void onRefresh(PullToRefreshView view) {
			activity.loadType = 2;
			activity.page += 1;
			activity.loadData();
		}
	}
