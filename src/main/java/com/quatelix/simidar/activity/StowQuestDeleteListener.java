/*
 * Delete action on a collected question row: it closes the row's swipe state, removes the question
 * from the local list and sends a collect toggle with collectType 1.
 */
package com.quatelix.simidar.activity;

import android.view.View;

import com.quatelix.simidar.adapter.OnItemClickCallback;

class StowQuestDeleteListener implements OnItemClickCallback {

	final StowActivity activity;

	StowQuestDeleteListener(StowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(View view, int position) {
		// The adapter position minus the first visible position gives the on-screen child index;
		// for example, 7 minus 5 is child 2.
		activity.questionList.resetItem(activity.questionList.getChildAt(position - activity.questionList.getFirstVisiblePosition()));
		activity.collectType = 1;
		// The question's qid goes into docId, which toggleCollect uses together with collectType.
		activity.docId = activity.quests.get(position).qid;
		activity.quests.remove(position);
		activity.questionAdapter.notifyDataSetChanged();
		activity.toggleCollect();
	}
}
