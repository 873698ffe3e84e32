/*
 * Callback that MyExpandableListView invokes when its load-more footer is tapped.
 */
package com.quatelix.simidar.widget;

/**
 * 点击加载更多监听器
 */
public interface OnLoadMoreListener {
    void loadmore();
}
