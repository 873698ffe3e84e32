package com.quatelix.simidar.activity;

class QuestionLoadRunnable implements Runnable {

	@Override
	public void run() {
		outer.compressImages();
	}
	QuestionLoadRunnable(QuestionActivity questionactivity) {
		outer = questionactivity;
	}
	final QuestionActivity outer;
}
