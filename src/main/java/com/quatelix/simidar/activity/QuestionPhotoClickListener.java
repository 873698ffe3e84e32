/*
 * Click handler that closes the question activity's image-source dialog and then opens its image
 * picker.
 */
package com.quatelix.simidar.activity;

import android.view.View;

class QuestionPhotoClickListener implements
		android.view.View.OnClickListener {
	QuestionPhotoClickListener(QuestionActivity questionactivity) {
		outer = questionactivity;
	}

	@Override
	public void onClick(View view) {
		outer.imageSourceDialog.dismiss();
		outer.openPicker();
	}

	final QuestionActivity outer;
}
