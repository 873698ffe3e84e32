/*
 * Once a second, checks how long the detail activity's sound has been playing. When that reaches
 * the clip length, it stops the voice animation, clears isPlaying and sends message 1 to the
 * detail handler.
 */
package com.quatelix.simidar.activity;

import com.quatelix.simidar.util.LogUtil;

class QuestDetailPlaybackTimerThread extends Thread {

	@Override
	public void run() {
		
		while (listener.outer.isPlaying) {
			try {
				long elapsed = System.currentTimeMillis()
						- listener.outer.lastTime;

				// For a 5-second clip the cut-off is 5000 ms. Because the loop sleeps one second
				// at a time, the stop can land up to a second late.
				if (elapsed >= (long) (1000 * length)) {
					LogUtil.log("btime  +  length ==",(new StringBuilder())
							.append(elapsed).append("   ")

							.append(1000 * length).toString());
					listener.outer.voiceAnimation.stop();

					listener.outer.isPlaying = false;
					listener.outer.detailHandler.sendEmptyMessage(1);
				}

				Thread.sleep(1000L);
			} catch (Exception exception) {
				exception.printStackTrace();
			}
		}

	}

	QuestDetailPlaybackTimerThread(QuestDetailSoundLoadListener soundLoadListener,
			int seconds) {
		listener = soundLoadListener;
		length = seconds;
	}

	final QuestDetailSoundLoadListener listener;
	private final int length;
}
