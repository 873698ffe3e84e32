/*
 * Click handler that only closes the question activity's image-source dialog, without starting any
 * image source.
 */
package com.quatelix.simidar.activity;

import android.view.View;

class QuestionDialogDismissListener implements
		android.view.View.OnClickListener {
	QuestionDialogDismissListener(QuestionActivity questionactivity) {
		outer = questionactivity;
	}

	@Override
	public void onClick(View view) {
		outer.imageSourceDialog.dismiss();
	}

	final QuestionActivity outer;
}
