package com.quatelix.simidar.activity;

import android.view.View;

class QuestionDialogConfirmListener implements
		android.view.View.OnClickListener {
	QuestionDialogConfirmListener(QuestionActivity questionactivity) {
		outer = questionactivity;
	}

	@Override
	public void onClick(View view) {
		outer.imageSourceDialog.dismiss();
		outer.openPicker();
	}

	final QuestionActivity outer;
}
