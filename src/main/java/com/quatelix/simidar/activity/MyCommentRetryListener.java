/*
 * Retry handler for the comment failure view; it reaches the activity through the owning callback
 * and reruns loadPosts with the current paging state.
 */
package com.quatelix.simidar.activity;

import android.view.View;

class MyCommentRetryListener implements View.OnClickListener {

    final MyCommentDataCallback owner;

    MyCommentRetryListener(MyCommentDataCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.activity.loadPosts();
    }
}
