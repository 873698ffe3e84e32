/*
 * When the SoundPool reports a successful load, plays the question activity's soundId once at
 * soundVolume. It then sets playStartTime and isVoicePlaying and starts a
 * QuestionRecordTimerThread for the clip's seconds.
 */
package com.quatelix.simidar.activity;

import android.media.SoundPool;
import android.util.Log;

class QuestionRecordSoundLoadListener implements
		android.media.SoundPool.OnLoadCompleteListener {

	@Override
	public void onLoadComplete(SoundPool soundpool, int sampleId, int status) {
		if (status != 0) {// 加载失败，不播放，恢复语音图标
			outer.voiceAnimation.stop();
			// Message 101 makes the handler reset the voice bubble icon.
			outer.handler.sendEmptyMessage(101);
			return;
		}
		Log.e("\u52a0\u8f7d\u6210\u529f",
				(new StringBuilder()).append(soundpool.toString())
						.append("  ").append(sampleId).append("  ").append(status)
						.toString());
		soundpool.play(outer.soundId, outer.soundVolume, outer.soundVolume, 1, 0, 1.0F);
		outer.playStartTime = System.currentTimeMillis();
		// This flag must be set before the timer starts, or the timer's loop would exit at once.
		outer.isVoicePlaying = true;
		outer.playThread = new QuestionRecordTimerThread(this, length);
		outer.playThread.start();
	}

	QuestionRecordSoundLoadListener(QuestionActivity questionactivity,
			int seconds) {
		outer = questionactivity;
		length = seconds;
	}

	final QuestionActivity outer;
	private final int length;
}
