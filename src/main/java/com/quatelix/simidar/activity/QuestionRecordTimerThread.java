/*
 * Once a second, compares the time since playStartTime with the clip length. When that is reached,
 * it stops the voice animation, clears isVoicePlaying and sends 101 so the handler resets the
 * icon. Clearing the flag also ends this loop.
 */
package com.quatelix.simidar.activity;

import android.util.Log;

class QuestionRecordTimerThread extends Thread {
	@Override
	public void run() {
		while (listener.outer.isVoicePlaying) {
			long elapsed = System.currentTimeMillis()
					- listener.outer.playStartTime;
			try {
				// A 3-second clip stops once 3000 ms have passed, checked in one-second steps.
				if (elapsed >= (long) (1000 * length)) {
					Log.e("btime  +  length ==",
							(new StringBuilder()).append(elapsed).append("   ")
									.append(length * 1000).toString());
					listener.outer.voiceAnimation.stop();
					
					listener.outer.isVoicePlaying = false;
					listener.outer.handler.sendEmptyMessage(101);
				}
				Thread.sleep(1000L);
			} catch (Exception exception) {
				exception.printStackTrace();
			}
		}

	}

	QuestionRecordTimerThread(
			QuestionRecordSoundLoadListener questionrecordsoundloadlistener,
			int seconds) {
		listener = questionrecordsoundloadlistener;
		length = seconds;
	}

	final QuestionRecordSoundLoadListener listener;
	private final int length;
}
