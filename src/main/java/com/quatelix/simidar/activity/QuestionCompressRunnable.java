/*
 * Runs the question activity's compressImages on whatever thread executes this runnable.
 */
package com.quatelix.simidar.activity;

class QuestionCompressRunnable implements Runnable {

	@Override
	public void run() {
		outer.compressImages();
	}
	QuestionCompressRunnable(QuestionActivity questionactivity) {
		outer = questionactivity;
	}
	final QuestionActivity outer;
}
