/*
 * Merges a page of collected documents into StowActivity and asks its handler to redraw with
 * message 1. Page 1 replaces docs and page 2 appends; any other consultPage value leaves docs
 * unchanged but still sends the message. A network failure shows a toast and also sends message 1,
 * while a null reply or a null docs list sends nothing.
 */
package com.quatelix.simidar.activity;

import com.quatelix.simidar.model.MyCollectsResponse;
import com.quatelix.simidar.net.RequestCallback;
import com.quatelix.simidar.util.LogUtil;

class StowDocsCallback implements RequestCallback {
	final StowActivity stowActivity;

	StowDocsCallback(StowActivity stowActivity) {

		this.stowActivity = stowActivity;
	}

	@Override
	public void onStart() {

	}

	@Override
	public void onSuccess(Object data) {

		if (null != data) {
			MyCollectsResponse myCollectsResponse = (MyCollectsResponse) data;
			if (null != myCollectsResponse.docs) {
				if (this.stowActivity.consultPage == 1) {
					this.stowActivity.docs = myCollectsResponse.docs;
				} else if (this.stowActivity.consultPage == 2) {
					this.stowActivity.docs.addAll(myCollectsResponse.docs);
				}
				this.stowActivity.handler.sendEmptyMessage(1);

			}
			LogUtil.info("StowActivity", myCollectsResponse.toString());
		}

	}

	@Override
	public void onFailure(com.lidroid.xutils.exception.HttpException error, String msg) {
		this.stowActivity.showToast("网络加载失败！");
		this.stowActivity.handler.sendEmptyMessage(1);
	}

}
