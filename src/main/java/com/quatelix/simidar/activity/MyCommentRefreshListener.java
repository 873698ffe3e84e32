package com.quatelix.simidar.activity;

import com.quatelix.simidar.widget.OnLoadListener;
import com.quatelix.simidar.widget.PullToRefreshView;

/**
 * 回复我的刷新数据
 *
 */
class MyCommentRefreshListener implements OnLoadListener {

    final MyCommentActivity activity;

    MyCommentRefreshListener(MyCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(PullToRefreshView view) {
        activity.startPage = 1;
        activity.currentPage = 1;
        activity.startLoginActivity();
    }

}
