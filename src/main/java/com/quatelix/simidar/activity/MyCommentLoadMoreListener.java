/*
 * On pull-up, switches the comment screen to append mode (startPage 2), advances currentPage by
 * one and reloads, e.g. from page 3 to page 4.
 */
package com.quatelix.simidar.activity;

import com.quatelix.simidar.widget.OnLoadListener;
import com.quatelix.simidar.widget.PullToRefreshView;

/**
 * 回复我的加载更多
 *
 */
class MyCommentLoadMoreListener implements OnLoadListener {

    final MyCommentActivity activity;

    MyCommentLoadMoreListener(MyCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(PullToRefreshView view) {
        activity.startPage = 2;
        activity.currentPage += 1;
        activity.loadPosts();
    }

}
