/*
 * Merges a page of collected questions into StowActivity and signals its handler with message 0. A
 * questionPage of 1 replaces quests, 2 appends, and any other value keeps the old list but still
 * signals. A failure shows a toast and signals too, whereas null data or a null quests list sends
 * no message.
 */
package com.quatelix.simidar.activity;

import com.quatelix.simidar.model.MyCollectsNoteResponse;
import com.quatelix.simidar.net.RequestCallback;
import com.quatelix.simidar.util.LogUtil;

class StowQuestCallback implements RequestCallback {
	final StowActivity stowActivity;

	StowQuestCallback(StowActivity stowActivity) {
		this.stowActivity = stowActivity;
	}

	@Override
	public void onStart() {

	}

	@Override
	public void onSuccess(Object data) {

		if (null != data) {
			MyCollectsNoteResponse myCollectsNoteResponse = (MyCollectsNoteResponse) data;

			if (null != myCollectsNoteResponse.quests) {
				if (this.stowActivity.questionPage == 1) {
					this.stowActivity.quests = myCollectsNoteResponse.quests;
				} else if (this.stowActivity.questionPage == 2) {
					this.stowActivity.quests.addAll(myCollectsNoteResponse.quests);
				}
				this.stowActivity.handler.sendEmptyMessage(0);
			}

			LogUtil.info("StowActivity", myCollectsNoteResponse.toString());
		}
	}

	@Override
	public void onFailure(com.lidroid.xutils.exception.HttpException error, String msg) {
		this.stowActivity.showToast("网络加载失败！");
		this.stowActivity.handler.sendEmptyMessage(0);
	}
}
