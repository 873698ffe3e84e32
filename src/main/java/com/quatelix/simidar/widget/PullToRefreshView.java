/*
 * Vertical LinearLayout that wraps an inflated AdapterView child, adds a header above it and a
 * footer below it, and moves all three by changing only the header's top margin.
 * onInterceptTouchEvent claims a vertical drag when the list is at its top or bottom. onTouchEvent
 * maps the drag to the margin. On release it either starts a refresh or a load and calls the
 * matching listener, or springs back. No new pull can start until onRefreshComplete or one of its
 * aliases clears refreshing.
 */
package com.quatelix.simidar.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 包裹一个列表：列表在顶部时下拉刷新，在底部时上拉加载更多。
 * 头部、列表、尾部依次排列，通过头部的topMargin整体移动。
 */
public class PullToRefreshView extends LinearLayout {

    /**
     * The direction of the drag claimed by onInterceptTouchEvent. PULL_NONE sends touches to the
     * default handling.
     */
    private static final int PULL_NONE = 0;
    private static final int PULL_DOWN = 1;
    private static final int PULL_UP = 2;

    private TextView headerView;
    private TextView footerView;
    private AdapterView<?> adapterView;
    /* 头部、尾部的高度，也是触发刷新需要拉动的距离 */
    private final int indicatorHeight;
    private final int touchSlop;
    private int pullState = PULL_NONE;
    private float downX, downY;
    private boolean refreshing;
    private String lastUpdated;

    private OnRefreshListener headerListener;
    private OnLoadListener footerListener;

    public PullToRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // 60 dp in pixels, for example 180 px at density 3.
        indicatorHeight = (int) (60 * getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // If several AdapterView children exist, the last one wins. With none,
        // onInterceptTouchEvent never claims a drag.
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof AdapterView) {
                adapterView = (AdapterView<?>) getChildAt(i);
            }
        }
        // onFinishInflate runs only after XML inflation, so the header and footer exist only for
        // inflated instances.
        headerView = createIndicator();
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, indicatorHeight);
        // A margin of -indicatorHeight hides the header just above the top edge.
        lp.topMargin = -indicatorHeight;
        addView(headerView, 0, lp);
        footerView = createIndicator();
        addView(footerView, new LayoutParams(LayoutParams.MATCH_PARENT, indicatorHeight));
    }

    private TextView createIndicator() {
        TextView view = new TextView(getContext());
        view.setGravity(Gravity.CENTER);
        return view;
    }

    public void setOnHeaderRefreshListener(OnRefreshListener listener) {
        headerListener = listener;
    }

    public void setOnFooterRefreshListener(OnLoadListener listener) {
        footerListener = listener;
    }

    /** 通知头部刷新 */
    protected void onHeaderRefresh() {
        if (headerListener != null) {
            headerListener.onRefresh(this);
        }
    }

    /** 通知尾部加载更多 */
    protected void onFooterRefresh() {
        if (footerListener != null) {
            footerListener.onLoadMore(this);
        }
    }

    private int getHeaderTopMargin() {
        return ((LayoutParams) headerView.getLayoutParams()).topMargin;
    }

    private void setHeaderTopMargin(int topMargin) {
        LayoutParams lp = (LayoutParams) headerView.getLayoutParams();
        lp.topMargin = topMargin;
        headerView.setLayoutParams(lp);
    }

    private void setHeaderText(String state) {
        headerView.setText(lastUpdated == null ? state : state + "\n最近更新：" + lastUpdated);
    }

    private boolean isListAtTop() {
        View first = adapterView.getChildAt(0);
        // A list with no children counts as at the top. Otherwise the first item must be position
        // 0, with its top not above the padding.
        return first == null || (adapterView.getFirstVisiblePosition() == 0
                && first.getTop() >= adapterView.getPaddingTop());
    }

    private boolean isListAtBottom() {
        View last = adapterView.getChildAt(adapterView.getChildCount() - 1);
        // An empty list never counts as at the bottom, so a pull-up cannot start on it.
        return last != null && adapterView.getLastVisiblePosition() == adapterView.getCount() - 1
                && last.getBottom() <= adapterView.getHeight() - adapterView.getPaddingBottom();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // During a refresh or load, all touches go straight to the children.
        if (refreshing || adapterView == null) {
            return false;
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getRawX();
                downY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getRawX() - downX;
                float dy = ev.getRawY() - downY;
                // Moves within the touch slop, or more horizontal than vertical, are left to the
                // children.
                if (Math.abs(dy) <= touchSlop || Math.abs(dy) < Math.abs(dx)) {
                    break;
                }
                if (dy > 0 && isListAtTop()) {
                    pullState = PULL_DOWN;
                    return true;
                }
                if (dy < 0 && isListAtBottom()) {
                    pullState = PULL_UP;
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (pullState == PULL_NONE) {
            return super.onTouchEvent(ev);
        }
        // 拉动距离减半，手感更“重”
        int distance = (int) ((ev.getRawY() - downY) / 2);
        // Distance is half the raw travel since down, so dragging 360 px down gives 180.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                if (pullState == PULL_DOWN) {
                    distance = Math.max(distance, 0);
                    // With indicatorHeight 180, a distance of 180 gives margin 0, the header fully
                    // shown and the release text.
                    setHeaderTopMargin(distance - indicatorHeight);
                    setHeaderText(distance >= indicatorHeight ? "松开后刷新" : "下拉刷新");
                } else {
                    distance = Math.min(distance, 0);
                    // Upward distance is negative: -180 gives margin -360, which is -2 *
                    // indicatorHeight, the load threshold.
                    setHeaderTopMargin(distance - indicatorHeight);
                    footerView.setText(-distance >= indicatorHeight ? "松开后加载" : "上拉加载更多");
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int topMargin = getHeaderTopMargin();
                // The release thresholds match the texts. A margin of 0 or more refreshes, a
                // margin of -2 * indicatorHeight or less loads, and anything else jumps back to
                // -indicatorHeight without animation.
                if (pullState == PULL_DOWN && topMargin >= 0) {
                    startRefresh();
                    onHeaderRefresh();
                } else if (pullState == PULL_UP && topMargin <= -2 * indicatorHeight) {
                    // Loading also sets refreshing, which blocks new pulls and holds the footer in
                    // view until onRefreshComplete.
                    refreshing = true;
                    setHeaderTopMargin(-2 * indicatorHeight);
                    footerView.setText("正在加载...");
                    onFooterRefresh();
                } else {
                    setHeaderTopMargin(-indicatorHeight);
                }
                pullState = PULL_NONE;
                break;
        }
        return true;
    }

    /** 显示头部正在刷新的状态 */
    public void startRefresh() {
        // Shows the header without calling any listener. onTouchEvent calls onHeaderRefresh right
        // after it.
        refreshing = true;
        setHeaderTopMargin(0);
        setHeaderText("正在刷新...");
    }

    /** 刷新结束，隐藏头部和尾部 */
    public void onRefreshComplete() {
        refreshing = false;
        // One margin reset hides both the header and the footer. The footer keeps its last text
        // until the next pull-up move.
        setHeaderTopMargin(-indicatorHeight);
    }

    public void finishHeaderRefresh() {
        onRefreshComplete();
    }

    public void finishFooterRefresh() {
        onRefreshComplete();
    }

    public void stopRefreshing() {
        onRefreshComplete();
    }

    public void setLastUpdated(String lastUpdated) {
        this.lastUpdated = lastUpdated;
        // The stored time appears on the header's second line from this update onward.
        setHeaderText(refreshing ? "正在刷新..." : "下拉刷新");
    }
}
