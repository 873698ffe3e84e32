package com.quatelix.simidar.activity;

import com.quatelix.simidar.widget.OnRefreshListener;
import com.quatelix.simidar.widget.PullToRefreshView;

/**
 * 加载更多
 *
 */
class MainLoadMoreListener implements OnRefreshListener {

    final MainActivity activity;

    MainLoadMoreListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshView view) {
        activity.startRegisterActivity();
    }

}
