/*
 * Receives the recommended-app response, merges it into the activity's apps list according to its
 * load type, then signals the handler to redraw.
 */
package com.quatelix.simidar.activity;

import com.quatelix.simidar.net.RequestCallback;
import com.quatelix.simidar.model.RecommendAppResponse;
import com.quatelix.simidar.util.LogUtil;

 class RecommendRequestCallback implements RequestCallback {
		final RecommendActivity activity;
		RecommendRequestCallback(RecommendActivity activity){
			this.activity = activity;
		}
		@Override
		public void onStart() {

		}
		@Override
		public void onFailure(com.lidroid.xutils.exception.HttpException exception, String msg) {
			// The error view's retry button calls loadData again without changing the page or load
			// type.
			activity.loadingHelper.showError("网络加载失败！", new RetryLoadListener(this));

		}
		@Override
		public void onSuccess(Object object) {
			if (object != null) {
				RecommendAppResponse response = (RecommendAppResponse) object;
				// A response with no apps list changes nothing and posts no redraw; a load type
				// other than 1 or 2 still posts it.
				if (null != response.apps) {
					if (activity.loadType == 1) {
						activity.apps = response.apps;

					} else if (activity.loadType == 2) {
						activity.apps.addAll(response.apps);
					}
					activity.recommendHandler.sendEmptyMessage(0);
				}
				LogUtil.debug("RecommendActivity", response.toString());
			}
		}
	}
