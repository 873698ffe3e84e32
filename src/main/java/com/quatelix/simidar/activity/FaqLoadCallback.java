/*
 * Receives a page of FAQ questions and merges it into the activity's list according to
 * refreshMode. It then sends message 0 to the activity's handler to redraw the list. A network
 * failure shows an error view whose retry button reloads the questions.
 */
package com.quatelix.simidar.activity;

import com.quatelix.simidar.net.RequestCallback;
import com.quatelix.simidar.model.QuestResponse;
import com.quatelix.simidar.util.LogUtil;

class FaqLoadCallback implements RequestCallback {

	final FAQsActivity activity;
	
	FaqLoadCallback(FAQsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onStart() {
	}

	@Override
	public void onFailure(com.lidroid.xutils.exception.HttpException t, String strMsg) {
        activity.loadingHelper.showError("网络加载失败！",
        		new RetryClickListener(this));
	}

	@Override
	public void onSuccess(Object data) {
        if (data != null) {
            QuestResponse response = (QuestResponse) data;
            if (response.quests != null) {
                // Mode 1 replaces the list and mode 2 appends to it. Any other mode keeps the list
                // but still sends the redraw message. A reply with null quests changes nothing and
                // sends no message.
                if (activity.refreshMode == 1) {
                    activity.quests = response.quests;
                } else if (activity.refreshMode == 2) {
                    activity.quests.addAll(response.quests);
                }
                activity.handler.sendEmptyMessage(0);
            }

            LogUtil.debug("FAQsActivity", response.toString());
        }
	}
}
