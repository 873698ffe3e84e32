package com.quatelix.simidar.activity;

import android.widget.CompoundButton;

class QuestionPrimaryCheckedListener
		implements
			android.widget.CompoundButton.OnCheckedChangeListener {
	QuestionPrimaryCheckedListener(QuestionActivity questionactivity) {
		outer = questionactivity;
	}

	@Override
	public void onCheckedChanged(CompoundButton compoundbutton, boolean flag) {
		outer.imgOnly = flag;
	}

	final QuestionActivity outer;
}
