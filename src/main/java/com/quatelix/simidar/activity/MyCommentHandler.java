/*
 * Redraws the comment list through refreshPosts when message 0 arrives, which the data callback
 * sends after updating posts; other codes do nothing.
 */
package com.quatelix.simidar.activity;

import android.os.Handler;
import android.os.Message;

class MyCommentHandler extends Handler {

    final MyCommentActivity activity;

    MyCommentHandler(MyCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                activity.refreshPosts();
                break;

            default:
                break;
        }
    }
}
