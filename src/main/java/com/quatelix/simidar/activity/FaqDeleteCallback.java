/*
 * Receives the reply to an FAQ delete request and shows a success toast when the result reports
 * success. Network failures, unsuccessful results and null replies pass silently.
 */
package com.quatelix.simidar.activity;

import com.quatelix.simidar.net.RequestCallback;
import com.quatelix.simidar.model.CommonResult;

class FaqDeleteCallback implements RequestCallback {

	final FAQsActivity activity;
	
	FaqDeleteCallback(FAQsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onStart() {
	}

	@Override
	public void onFailure(com.lidroid.xutils.exception.HttpException t, String strMsg) {
	}

	@Override
	public void onSuccess(Object data) {
		if (data != null) {
			CommonResult response = (CommonResult) data;
			if (response.success) {
				activity.showToast("删除成功");
			}
		}
	}
}
