/*
 * ListView with a pull-down refresh header and a load-more footer. The header's height follows the
 * finger. Releasing it taller than viewHeight sets refreshing, calls PullStateListener.onRefresh,
 * and holds the header open until stopRefresh. Loading starts in handleClick, which the touch
 * handler calls after a pull-up past viewHeight at the list's end; loading lasts until
 * stopLoadMore. The refreshing, loading and noMore flags choose the header and footer texts.
 */
package com.quatelix.simidar.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.quatelix.simidar.activity.TopicSpeechTag;

/**
 * 下拉刷新、上拉(或点击底部)加载更多的分页列表
 */
public class PagerXListView extends ListView {

    /* 头部刷新区域及其高度，拉过这个高度松手即刷新 */
    View measuredView;
    int viewHeight;

    private final LinearLayout headerView;
    private final TextView hintView;
    private final TextView footerView;
    private PullStateListener listener;
    private String refreshTime;
    /**
     * -1 means no previous Y is known, and onTouchEvent seeds it from the first event it sees.
     */
    private float lastY = -1;
    /**
     * Upward travel summed while the last item is visible. It resets on every down and every
     * release.
     */
    private int pullUpDistance;
    private boolean refreshing;
    private boolean loading;
    private boolean noMore;

    public PagerXListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 60 dp in pixels. This is both the hint's fixed height and the pull distance that
        // triggers a refresh or a load.
        viewHeight = (int) (60 * getResources().getDisplayMetrics().density);
        hintView = new TextView(context);
        hintView.setGravity(Gravity.CENTER);
        measuredView = hintView;
        headerView = new LinearLayout(context);
        headerView.setGravity(Gravity.BOTTOM);
        headerView.addView(measuredView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, viewHeight));
        // The header starts at height 0 with its fixed-height hint aligned to the bottom, so
        // pulling reveals the hint from its lower edge.
        headerView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 0));
        addHeaderView(headerView, null, false);
        getViewTreeObserver().addOnGlobalLayoutListener(new HeightLayoutListener(this));

        footerView = new TextView(context);
        footerView.setGravity(Gravity.CENTER);
        footerView.setPadding(0, viewHeight / 4, 0, viewHeight / 4);
        footerView.setOnClickListener(new ListClickListener(this));
        updateFooterText();
    }

    public void setXListViewListener(PullStateListener listener) {
        this.listener = listener;
    }

    public void setPullLoadEnable(boolean enable) {
        // The footer is added only if no footer exists yet. It is not attached until this is
        // called with true.
        if (enable && getFooterViewsCount() == 0) {
            addFooterView(footerView);
        } else if (!enable) {
            removeFooterView(footerView);
        }
    }

    public void setRefreshTime(String time) {
        refreshTime = time;
        updateHeaderText();
    }

    public void stopRefresh() {
        refreshing = false;
        setHeaderHeight(0);
    }

    public void stopLoadMore() {
        loading = false;
        updateFooterText();
    }

    public void updateFooterView(int state) {
        // Any state other than TopicSpeechTag.NO_MORE_GOODS clears noMore.
        noMore = state == TopicSpeechTag.NO_MORE_GOODS;
        updateFooterText();
    }

    /** 点击底部加载更多 */
    void handleClick() {
        // loading blocks repeat calls until stopLoadMore clears it.
        if (!loading && !noMore && listener != null) {
            loading = true;
            updateFooterText();
            listener.onLoadMore();
        }
    }

    private void updateFooterText() {
        // When both are set, loading takes priority over noMore.
        footerView.setText(loading ? "正在加载..." : noMore ? "没有更多了" : "查看更多");
    }

    private void updateHeaderText() {
        String hint = refreshing ? "正在刷新..." : headerView.getLayoutParams().height > viewHeight ? "松开刷新数据" : "下拉刷新";
        hintView.setText(refreshTime == null ? hint : hint + "\n最近更新：" + refreshTime);
    }

    private void setHeaderHeight(int height) {
        headerView.getLayoutParams().height = Math.max(height, 0);
        headerView.requestLayout();
        updateHeaderText();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (lastY == -1) {
            lastY = ev.getRawY();
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                pullUpDistance = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                // dy is measured from the previous event, so a 90 px downward move adds 50 px to
                // the header.
                float dy = ev.getRawY() - lastY;
                lastY = ev.getRawY();
                int headerHeight = headerView.getLayoutParams().height;
                // Row 0 is the header itself. A positive header height lets upward moves shrink it
                // back.
                if (getFirstVisiblePosition() == 0 && (headerHeight > 0 || dy > 0)) {
                    // 拉动距离打折，手感更“重”
                    setHeaderHeight((int) (headerHeight + dy / 1.8f));
                } else if (getLastVisiblePosition() == getCount() - 1 && dy < 0) {
                    pullUpDistance -= dy;
                }
                break;
            default:
                // Every action other than down and move, including up, cancel and extra pointers,
                // acts as a release.
                lastY = -1;
                if (getFirstVisiblePosition() == 0) {
                    // With viewHeight 120, a header of 130 on release starts a refresh and settles
                    // at 120. Without a refresh, the header collapses to 0.
                    if (!refreshing && headerView.getLayoutParams().height > viewHeight && listener != null) {
                        refreshing = true;
                        listener.onRefresh();
                    }
                    setHeaderHeight(refreshing ? viewHeight : 0);
                }
                // Pulling up only triggers a load while a footer is attached.
                if (pullUpDistance > viewHeight && getFooterViewsCount() > 0) {
                    handleClick();
                }
                pullUpDistance = 0;
                break;
        }
        // The list still receives every event, so it keeps scrolling.
        return super.onTouchEvent(ev);
    }
}
