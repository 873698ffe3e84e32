package com.quatelix.simidar.activity;

import android.widget.CompoundButton;

class QuestionSecondaryCheckedListener
		implements
			android.widget.CompoundButton.OnCheckedChangeListener {
	QuestionSecondaryCheckedListener(QuestionActivity questionactivity) {
		outer = questionactivity;
	}

	@Override
	public void onCheckedChanged(CompoundButton compoundbutton, boolean flag) {
		outer.soundOnly = flag;
	}

	final QuestionActivity outer;
}
