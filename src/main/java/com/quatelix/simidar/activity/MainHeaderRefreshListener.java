/*
 * On pull-down, stamps the refresh view with the current local time and asks the home activity to
 * reload its topics.
 */
package com.quatelix.simidar.activity;

import com.quatelix.simidar.widget.OnRefreshListener;
import com.quatelix.simidar.widget.PullToRefreshView;

import java.text.SimpleDateFormat;
import java.util.Date;

class MainHeaderRefreshListener implements OnRefreshListener {

    final MainActivity activity;

    MainHeaderRefreshListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshView view) {
        // The pattern gives year-month-day, an underscore, then hours:minutes:seconds on a 24-hour
        // clock.
        activity.refreshView.setLastUpdated(new SimpleDateFormat("yyyy-MM-dd_HH:mm:ss").format(new Date()));
        activity.refreshTopics();
    }

}
