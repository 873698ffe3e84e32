/*
 * Forwards the pull-up load-more gesture from the refresh view to the home activity's
 * loadMoreTopics.
 */
package com.quatelix.simidar.activity;

import com.quatelix.simidar.widget.OnLoadListener;
import com.quatelix.simidar.widget.PullToRefreshView;

/**
 * 加载更多
 *
 */
class MainLoadMoreListener implements OnLoadListener {

    final MainActivity activity;

    MainLoadMoreListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(PullToRefreshView view) {
        activity.loadMoreTopics();
    }

}
