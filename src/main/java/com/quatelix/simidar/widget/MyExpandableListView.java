/*
 * ExpandableListView that measures tall enough to show every row, for use inside a scrolling
 * parent. It ends with a footer text that calls OnLoadMoreListener.loadmore on tap. noMore gates
 * the tap: showNoMore sets it, and setLoading and resetLoading clear it.
 */
package com.quatelix.simidar.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

/**
 * 嵌在ScrollView中使用的ExpandableListView，底部带“点击加载更多”
 */
public class MyExpandableListView extends ExpandableListView {

    private final TextView footerView;
    private OnLoadMoreListener loadMoreListener;
    private boolean noMore;

    public MyExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        footerView = new TextView(context);
        footerView.setGravity(Gravity.CENTER);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        footerView.setPadding(0, padding, 0, padding);
        footerView.setText("点击加载更多");
        footerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps do nothing until a listener is set, or once showNoMore has been called.
                if (!noMore && loadMoreListener != null) {
                    loadMoreListener.loadmore();
                }
            }
        });
        // isSelectable false keeps the footer out of list selection, while its own click listener
        // still runs.
        addFooterView(footerView, null, false);
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.loadMoreListener = listener;
    }

    public void setLoading(String text) {
        noMore = false;
        footerView.setText(text);
    }

    public void showNoMore() {
        noMore = true;
        footerView.setText("没有更多评论了");
    }

    public void resetLoading() {
        setLoading("点击加载更多");
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST with the largest size a MeasureSpec's 30-bit size field can hold (hence
        // MAX_VALUE >> 2) lets the list measure all rows instead of capping its height.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
