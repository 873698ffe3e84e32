/*
 * Replaces the activity's notes with the list from a non-null similar-question response and sends
 * message 0 so the handler refreshes the view. Failures and null results change nothing.
 */
package com.quatelix.simidar.activity;

import com.quatelix.simidar.model.SimilarResponse;
import com.quatelix.simidar.net.RequestCallback;

class PoseSucceedDataCallback implements RequestCallback {

    final PoseSucceedActivity activity;

    PoseSucceedDataCallback(PoseSucceedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onFailure(com.lidroid.xutils.exception.HttpException error, String msg) {
    }

    @Override
    public void onSuccess(Object result) {
        if (result != null) {
            final SimilarResponse response = (SimilarResponse) result;
            activity.notes = response.notes;
            activity.poseSucceedHandler.sendEmptyMessage(0);
        }
    }

}
