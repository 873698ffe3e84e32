/*
 * Extends AbsListView.OnScrollListener so that implementers also get onItemViewChanged with a
 * view.
 */
package com.quatelix.simidar.widget;

import android.view.View;
import android.widget.AbsListView;

/**
 * 滚动监听，附带条目视图变化的回调
 */
public interface ItemScrollListener extends AbsListView.OnScrollListener{

    void onItemViewChanged(View lastView);

}
