package com.quatelix.simidar.activity;

import android.view.View;

class QuestionDialogAltListener implements
		android.view.View.OnClickListener {
	QuestionDialogAltListener(QuestionActivity questionactivity) {
		outer = questionactivity;
	}

	@Override
	public void onClick(View view) {
		outer.imageSourceDialog.dismiss();
		outer.takePhoto();
	}

	final QuestionActivity outer;
}
