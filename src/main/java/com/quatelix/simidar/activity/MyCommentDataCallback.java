/*
 * Loads the user's comment posts. With startPage 1 the response replaces the activity's post list,
 * with 2 it is appended, and then message 0 asks the handler to redraw. A network failure, a null
 * result or a missing post list shows a failure view whose retry button reruns loadPosts.
 */
package com.quatelix.simidar.activity;

import com.quatelix.simidar.model.MyPostResponse;
import com.quatelix.simidar.net.RequestCallback;
import com.quatelix.simidar.util.LogUtil;

class MyCommentDataCallback implements RequestCallback {

    final MyCommentActivity activity;

    MyCommentDataCallback(MyCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onFailure(com.lidroid.xutils.exception.HttpException error, String msg) {
        activity.loadingHelper.showFailure("网络加载失败！", new MyCommentRetryListener(this));
    }

    @Override
    public void onSuccess(Object result) {
        if (result != null) {
            final MyPostResponse response = (MyPostResponse) result;
            if (response.posts != null) {
                // Any other startPage value leaves posts untouched but still triggers the redraw.
                if (activity.startPage == 1) {
                    activity.posts = response.posts;
                } else if (activity.startPage == 2) {
                    // Appending requires that an earlier page has already set posts.
                    activity.posts.addAll(response.posts);
                }
                activity.commentHandler.sendEmptyMessage(0);
            } else {
                activity.loadingHelper.showFailure("网络加载失败！", new MyCommentRetryListener(this));
            }
            LogUtil.info("MyCommentActivity", response.toString());
        } else {
            activity.loadingHelper.showFailure("网络加载失败！", new MyCommentRetryListener(this));
        }
    }

}
