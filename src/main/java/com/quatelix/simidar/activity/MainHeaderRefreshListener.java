package com.quatelix.simidar.activity;

import com.quatelix.simidar.widget.OnLoadListener;
import com.quatelix.simidar.widget.PullToRefreshView;

import java.text.SimpleDateFormat;
import java.util.Date;

class MainHeaderRefreshListener implements OnLoadListener {

    final MainActivity activity;

    MainHeaderRefreshListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(PullToRefreshView view) {
        activity.refreshView.setLastUpdated(new SimpleDateFormat("yyyy-MM-dd_HH:mm:ss").format(new Date()));
        activity.startLoginActivity();
    }

}
