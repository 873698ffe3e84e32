/*
 * Opens the detail page of a tapped FAQ question. For questions of type "1" it also records the
 * question id in the local database, clears the item's atype flag and redraws the list.
 */
package com.quatelix.simidar.activity;

import android.view.View;
import android.widget.AdapterView;

import com.quatelix.simidar.been.Quest;

class FaqItemClickListener implements AdapterView.OnItemClickListener {

	final FAQsActivity activity;
	
	FaqItemClickListener(FAQsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int index,
			long id) {
        Quest quest = activity.quests.get(index);
        int qId = quest.qId;
        activity.openQuestDetail(qId);
        if (quest.qtype.equals("1")) {
            activity.dbHelper.insertFaqQuestion(activity.database,
                    qId);
            activity.quests.get(index).atype = false;
            activity.adapter.setQuests(activity.quests);
            activity.adapter.notifyDataSetChanged();
        }
	}
}
