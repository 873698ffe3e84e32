/*
 * Callback interface whose onRefresh receives the PullToRefreshView it concerns.
 */
package com.quatelix.simidar.widget;

/**
 * 下拉刷新监听器
 */
public interface OnRefreshListener {
    void onRefresh(PullToRefreshView view);
}
