/*
 * Click handler that closes the question activity's image-source dialog and then asks it to take a
 * photo.
 */
package com.quatelix.simidar.activity;

import android.view.View;

class QuestionCameraClickListener implements
		android.view.View.OnClickListener {
	QuestionCameraClickListener(QuestionActivity questionactivity) {
		outer = questionactivity;
	}

	@Override
	public void onClick(View view) {
		outer.imageSourceDialog.dismiss();
		outer.takePhoto();
	}

	final QuestionActivity outer;
}
