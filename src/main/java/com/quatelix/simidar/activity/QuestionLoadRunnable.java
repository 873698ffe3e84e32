package com.quatelix.simidar.activity;

class QuestionLoadRunnable implements Runnable {

	@Override
	public void run() {
		outer.loadQuestion();
	}
	QuestionLoadRunnable(QuestionActivity questionactivity) {
		outer = questionactivity;
	}
	final QuestionActivity outer;
}
