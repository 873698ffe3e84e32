/*
 * On pull-down, resets to replace mode (startPage 1) and page 1 before reloading, so the next
 * result replaces the whole list instead of being appended.
 */
package com.quatelix.simidar.activity;

import com.quatelix.simidar.widget.OnRefreshListener;
import com.quatelix.simidar.widget.PullToRefreshView;

/**
 * 回复我的刷新数据
 *
 */
class MyCommentRefreshListener implements OnRefreshListener {

    final MyCommentActivity activity;

    MyCommentRefreshListener(MyCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshView view) {
        activity.startPage = 1;
        activity.currentPage = 1;
        activity.loadPosts();
    }

}
