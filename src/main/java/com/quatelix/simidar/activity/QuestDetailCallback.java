/*
 * Receives the question detail request. A successful response goes to the detail handler as
 * message 0. An unsuccessful or null response shows a failure view with a retry button, and a
 * network failure does the same with a different message. Every path resets the right button.
 */
package com.quatelix.simidar.activity;

import android.os.Message;

import com.quatelix.simidar.model.QuestionDetailResponse;
import com.quatelix.simidar.net.RequestCallback;

class QuestDetailCallback implements RequestCallback {

    final QuestDetailActivity activity;

    QuestDetailCallback(QuestDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onFailure(com.lidroid.xutils.exception.HttpException error, String msg) {
        activity.resetRightButton(activity.rightButton);
        // Each failure view gets a new retry listener tied to this callback.
        activity.listHelper.showFailure("网络加载失败！", new QuestDetailRetryListener(this));
    }

    @Override
    public void onSuccess(Object result) {
        if (result != null) {
            if (((QuestionDetailResponse) result).success) {
                final Message msg = new Message();
                msg.what = 0;
                msg.obj = result;
                activity.detailHandler.sendMessage(msg);
            } else {
                activity.showToast("获取数据失败");
                activity.listHelper.showFailure("获取数据失败", new QuestDetailRetryListener(this));
            }
        } else {
            activity.listHelper.showFailure("获取数据失败", new QuestDetailRetryListener(this));
        }
        activity.resetRightButton(activity.rightButton);
    }
}
