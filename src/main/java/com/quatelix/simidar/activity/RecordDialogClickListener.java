package com.quatelix.simidar.activity;

import android.view.View;

class RecordDialogClickListener
		implements
			android.view.View.OnClickListener {
	RecordDialogClickListener(QuestDetailCallback questdetailcallback) {
		outer = questdetailcallback;
	}

	@Override
	public void onClick(View view) {
		outer.activity.startRegisterActivity();
		outer.activity.listHelper.refresh();
	}

	final QuestDetailCallback outer;
}
