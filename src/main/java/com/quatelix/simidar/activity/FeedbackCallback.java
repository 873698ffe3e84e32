/*
 * Handles the server's answer to a feedback submission from the reply activity, showing toasts and
 * closing the screen once the feedback is accepted.
 */
package com.quatelix.simidar.activity;

import com.quatelix.simidar.net.RequestCallback;
import com.quatelix.simidar.model.CommonResult;

 class FeedbackCallback implements RequestCallback {
		final ReplyActivity activity;
		FeedbackCallback(ReplyActivity activity){
			this.activity = activity;
		}

		@Override
		public void onStart() {

		}

		@Override
		public void onFailure(com.lidroid.xutils.exception.HttpException exception, String msg) {
			activity.showToast("当前连不上服务器");
		}

		@Override
		public void onSuccess(Object object) {
			if (null != object) {
				CommonResult result = (CommonResult) object;
				// A null result or one whose success flag is false shows nothing; only success
				// toasts and finishes the activity.
				if (result.success) {
					activity.showToast("反馈成功");
					activity.finishActivity();
				}
			}

		}
	}
