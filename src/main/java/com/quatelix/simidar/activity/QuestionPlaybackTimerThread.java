package com.quatelix.simidar.activity;

import com.quatelix.simidar.util.LogUtil;

class QuestionPlaybackTimerThread extends Thread {

	@Override
	public void run() {
		
		while (listener.outer.isPlaying) {
			try {
				long l = System.currentTimeMillis()
						- listener.outer.lastTime;

				if (l >= (long) (1000 * length)) {
					LogUtil.log("btime  +  length ==",(new StringBuilder())
							.append(l).append("   ")

							.append(1000 * length).toString());
					listener.outer.voiceAnimation.stop();

					listener.outer.isPlaying = false;
					listener.outer.handler.sendEmptyMessage(1);
				}

				Thread.sleep(1000L);
			} catch (Exception exception) {
				exception.printStackTrace();
			}
		}

	}

	QuestionPlaybackTimerThread(QuestionSoundLoadListener questionsoundloadlistener,
			int i) {
		listener = questionsoundloadlistener;
		length = i;
	}

	final QuestionSoundLoadListener listener;
	private final int length;
}
