/*
 * Load-more and refresh callbacks that take no arguments, unlike the view-taking listeners.
 */
package com.quatelix.simidar.widget;

public interface PullStateListener {
    void onLoadMore();

    void onRefresh();
}
