/*
 * Callback interface whose onLoadMore receives the PullToRefreshView it concerns.
 */
package com.quatelix.simidar.widget;

/**
 * 上拉加载更多监听器
 */
public interface OnLoadListener {
    void onLoadMore(PullToRefreshView view);
}
