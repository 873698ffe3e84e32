package com.quatelix.simidar.activity;

import com.quatelix.simidar.widget.OnRefreshListener;
import com.quatelix.simidar.widget.PullToRefreshView;

/**
 * 回复我的加载更多
 *
 */
class MyCommentLoadMoreListener implements OnRefreshListener {

    final MyCommentActivity activity;

    MyCommentLoadMoreListener(MyCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshView view) {
        activity.startPage = 2;
        activity.currentPage += 1;
        activity.startLoginActivity();
    }

}
