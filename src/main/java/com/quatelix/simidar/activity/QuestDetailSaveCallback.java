/*
 * Request callback that, when a QuestSaveResponse reports both success and saved, marks the detail
 * activity as collected and switches its right button to the selected icon.
 */
package com.quatelix.simidar.activity;

import com.quatelix.simidar.R;
import com.quatelix.simidar.net.RequestCallback;
import com.quatelix.simidar.model.QuestSaveResponse;

class QuestDetailSaveCallback implements RequestCallback {

	@Override
	public void onFailure(com.lidroid.xutils.exception.HttpException error, String msg) {
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onSuccess(Object obj) {
		if (obj == null) {
			return;
		}
		QuestSaveResponse questsaveresponse = (QuestSaveResponse) obj;
		if (questsaveresponse.success && questsaveresponse.saved) {
			outer.collected = true;
			// When the activity was opened from FAQsActivity, the icon is left untouched, though
			// collected is still set.
			if (!"FAQsActivity".equals(outer.fromActivity)) {
				outer.rightButton
						.setImageResource(R.drawable.content_right_selected);
			}
		}
	}

	QuestDetailSaveCallback(QuestDetailActivity questdetailactivity) {
		outer = questdetailactivity;
	}

	final QuestDetailActivity outer;
}
