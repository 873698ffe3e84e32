/*
 * When the SoundPool reports a successful load, plays the detail activity's soundId once at normal
 * rate. It then sets lastTime and isPlaying and starts a QuestDetailPlaybackTimerThread for the
 * clip's seconds.
 */
package com.quatelix.simidar.activity;

import android.media.SoundPool;

import com.quatelix.simidar.util.LogUtil;

class QuestDetailSoundLoadListener implements SoundPool.OnLoadCompleteListener {

	@Override
	public void onLoadComplete(SoundPool soundpool, int sampleId, int status) {
		if (status != 0) {// 加载失败，不播放，恢复语音图标
			outer.voiceAnimation.stop();
			outer.detailHandler.sendEmptyMessage(1);
			return;
		}
		LogUtil.log(
				"\u52a0\u8f7d\u6210\u529f",
				(new StringBuilder()).append(soundpool.toString()).append("  ")
						.append(sampleId).append("  ").append(status).toString());
		soundpool.play(outer.soundId, outer.volume, outer.volume, 1, 0, 1.0F);
		// lastTime and isPlaying must be set before the timer starts, because its loop exits at
		// once if isPlaying is false.
		outer.lastTime = System.currentTimeMillis();
		outer.isPlaying = true;
		outer.soundThread = new QuestDetailPlaybackTimerThread(this,length);
		outer.soundThread.start();
	}

	QuestDetailSoundLoadListener(QuestDetailActivity questdetailactivity,
			int seconds) {
		outer = questdetailactivity;
		length = seconds;
	}

	final QuestDetailActivity outer;
	private final int length;
}
