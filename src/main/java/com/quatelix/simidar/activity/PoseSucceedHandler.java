/*
 * Redraws the similar-question list through refreshSimilarQuestions when message 0 arrives from
 * the data callback; any other code is ignored.
 */
package com.quatelix.simidar.activity;

import android.os.Handler;
import android.os.Message;

class PoseSucceedHandler extends Handler {

    final PoseSucceedActivity activity;

    PoseSucceedHandler(PoseSucceedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                activity.refreshSimilarQuestions();
                break;
            default:
                break;
        }
    }
}
