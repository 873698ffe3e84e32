/*
 * Toggles a comment group when its reply control is clicked. expandGroup returns false for a group
 * that is already open, and in that case the group is collapsed instead.
 */
package com.quatelix.simidar.activity;

import com.quatelix.simidar.adapter.OnReplyClickListener;

/**
 * 展开或收起分组
 *
 */
class MyCommentGroupExpandListener implements OnReplyClickListener {

    final MyCommentActivity activity;

    MyCommentGroupExpandListener(MyCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReplyClick(int groupPosition) {
        // The version is compared as text, so a value such as "2.3" takes the first branch.
        if (activity.app.getOSVersion().startsWith("2")) {
            // 2.x 系统不支持带动画展开
            if (!activity.commentList.expandGroup(groupPosition)) {
                activity.commentList.collapseGroup(groupPosition);
            }
        } else {
            if (!activity.commentList.expandGroup(groupPosition, true)) {
                activity.commentList.collapseGroup(groupPosition);
            }
        }

    }
}
