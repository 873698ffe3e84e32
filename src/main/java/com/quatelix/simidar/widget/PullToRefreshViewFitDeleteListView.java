/*
 * Hands the container's header and footer triggers to one of two listener kinds. Each setter
 * stores its listener in an untyped slot for that end, and a later call replaces the earlier one.
 * The overridden onHeaderRefresh and onFooterRefresh hooks pass their slot to notifyListener,
 * which checks the runtime type to call onRefresh or onLoadMore.
 */
package com.quatelix.simidar.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 包裹侧滑删除列表(MySwipeListView)的下拉刷新、上拉加载更多容器
 */
public class PullToRefreshViewFitDeleteListView extends PullToRefreshView {

    /* 头部、尾部监听器，可以是OnDeleteRefreshListener或OnDeleteLoadListener */
    private Object headerListener;
    private Object footerListener;

    public PullToRefreshViewFitDeleteListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnHeaderRefreshListener(OnDeleteLoadListener listener) {
        headerListener = listener;
    }

    public void setOnHeaderRefreshListener(OnDeleteRefreshListener listener) {
        headerListener = listener;
    }

    public void setOnFooterRefreshListener(OnDeleteLoadListener listener) {
        footerListener = listener;
    }

    public void setOnFooterRefreshListener(OnDeleteRefreshListener listener) {
        footerListener = listener;
    }

    /**
     * A null or unset slot matches neither instanceof check, so the trigger is dropped without a
     * call.
     */
    private void notifyListener(Object listener) {
        if (listener instanceof OnDeleteRefreshListener) {
            ((OnDeleteRefreshListener) listener).onRefresh(this);
        } else if (listener instanceof OnDeleteLoadListener) {
            ((OnDeleteLoadListener) listener).onLoadMore(this);
        }
    }

    @Override
    protected void onHeaderRefresh() {
        notifyListener(headerListener);
    }

    @Override
    protected void onFooterRefresh() {
        notifyListener(footerListener);
    }

    public void finishHeaderRefresh(String lastUpdated) {
        setLastUpdated(lastUpdated);
        onRefreshComplete();
    }

    public void setLastUpdatedTime(String lastUpdated) {
        setLastUpdated(lastUpdated);
    }
}
