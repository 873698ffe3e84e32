/*
 * Handles the delete button revealed by swiping an FAQ row. It closes that row, sends the delete
 * request for its question, and removes the question from the local list at once without waiting
 * for the reply.
 */
package com.quatelix.simidar.activity;

import android.view.View;

import com.quatelix.simidar.adapter.OnRightItemClickListener;
import com.quatelix.simidar.been.Quest;

class FaqSwipeDeleteListener implements OnRightItemClickListener {

	final FAQsActivity activity;
	
	FaqSwipeDeleteListener(FAQsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(View view, int position) {
        // getChildAt counts only visible rows, so the position is offset by the first visible one.
        // For example, position 7 with row 5 at the top gives child 2.
        activity.listView.closeItem(activity.listView.getChildAt(position - activity.listView.getFirstVisiblePosition()));
        FAQsActivity.deleteQuest(activity, ((Quest) activity.adapter.getItem(position)).qId);
        activity.quests.remove(position);
        activity.adapter.notifyDataSetChanged();
	}

}
