/*
 * Click handler for the detail screen's retry view: reloads the question detail, then refreshes
 * the activity's list helper.
 */
package com.quatelix.simidar.activity;

import android.view.View;

class QuestDetailRetryListener
		implements
			android.view.View.OnClickListener {
	QuestDetailRetryListener(QuestDetailCallback questdetailcallback) {
		outer = questdetailcallback;
	}

	@Override
	public void onClick(View view) {
		outer.activity.loadQuestDetail();
		outer.activity.listHelper.refresh();
	}

	final QuestDetailCallback outer;
}
