/*
 * Opens the article of the post at the tapped group position through
 * MyCommentActivity.openArticle.
 */
package com.quatelix.simidar.activity;

import android.view.View;
import android.widget.ExpandableListView;

/**
 * 组的事件监听器
 *
 */
class MyCommentGroupClickListener implements ExpandableListView.OnGroupClickListener {

    final MyCommentActivity activity;

    MyCommentGroupClickListener(MyCommentActivity activity) {
        this.activity = activity;
    }

    // 返回true，点击组时不展开
    @Override
    public boolean onGroupClick(ExpandableListView l, View view, int position, long id) {
        MyCommentActivity.openArticle(activity, activity.commentAdapter.getPost(position).docId);
        return true;
    }
}
