/*
 * Request callback that does nothing on start, success or failure, so a request sent with it has
 * no visible effect on the detail activity.
 */
package com.quatelix.simidar.activity;

import com.quatelix.simidar.net.RequestCallback;

class QuestDetailEmptyCallback implements RequestCallback {

	@Override
	public void onFailure(com.lidroid.xutils.exception.HttpException error, String msg) {
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onSuccess(Object obj) {
	}

	QuestDetailEmptyCallback(QuestDetailActivity questdetailactivity) {
		outer = questdetailactivity;
	}

	final QuestDetailActivity outer;
}
