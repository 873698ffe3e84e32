/*
 * Copies the checkbox's checked state into the question activity's soundOnly flag on every change,
 * so the flag mirrors the control.
 */
package com.quatelix.simidar.activity;

import android.widget.CompoundButton;

class QuestionSoundOnlyCheckedListener
		implements
			android.widget.CompoundButton.OnCheckedChangeListener {
	QuestionSoundOnlyCheckedListener(QuestionActivity questionactivity) {
		outer = questionactivity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		outer.soundOnly = isChecked;
	}

	final QuestionActivity outer;
}
