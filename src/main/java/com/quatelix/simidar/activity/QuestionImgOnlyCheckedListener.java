/*
 * Copies the checkbox's checked state into the question activity's imgOnly flag on every change,
 * so the flag mirrors the control.
 */
package com.quatelix.simidar.activity;

import android.widget.CompoundButton;

class QuestionImgOnlyCheckedListener
		implements
			android.widget.CompoundButton.OnCheckedChangeListener {
	QuestionImgOnlyCheckedListener(QuestionActivity questionactivity) {
		outer = questionactivity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		outer.imgOnly = isChecked;
	}

	final QuestionActivity outer;
}
