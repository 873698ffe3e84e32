/*
 * Opens the detail screen for the tapped collected question, using the qid of the adapter item at
 * the clicked position; that item must be a CollectQuest.
 */
package com.quatelix.simidar.activity;

import android.view.View;
import android.widget.AdapterView;

import com.quatelix.simidar.been.CollectQuest;

class StowQuestClickListener implements AdapterView.OnItemClickListener {

	final StowActivity activity;

	StowQuestClickListener(StowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		activity.openQuestDetail(((CollectQuest) activity.questionAdapter.getItem(position)).qid);
	}

}
