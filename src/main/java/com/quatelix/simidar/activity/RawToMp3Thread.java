/*
 * Converts the recorded raw file to MP3 once the writer thread ends, then deletes the raw file.
 * Message 102 goes out first so the handler locks the controls. The result is then reported:
 * message 0 with the item tag and duration on success, or message 4 with the tag on failure.
 */
package com.quatelix.simidar.activity;

import android.os.Message;

import com.pocketdigi.utils.FLameUtils;
import com.quatelix.simidar.util.LogUtil;

import java.io.File;

class RawToMp3Thread extends Thread {

	@Override
	public void run() {
		outer.isConverting = true;
		outer.handler.sendEmptyMessage(102);

		try {
			// Joining waits for the writer to finish the raw file before conversion reads it. An
			// interrupt skips the wait.
			outer.writeThread.join();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		boolean converted = new FLameUtils(1, 16000, 96).raw2mp3(outer.rawPath,
				outer.mp3Path);
		new File(outer.rawPath).delete();
		if (converted) {
			LogUtil.debug("转化成mp3", "success");
			Message message = new Message();
			message.arg1 = position;
			message.arg2 = duration;
			message.what = 0;
			outer.handler.sendMessage(message);
		} else {// 转换失败，提示并去掉这条录音
			Message message = new Message();
			message.arg1 = position;
			message.what = 4;
			outer.handler.sendMessage(message);
		}
	}

	RawToMp3Thread(QuestionActivity questionactivity, int tag, int time) {
		outer = questionactivity;
		position = tag;
		duration = time;
	}

	final QuestionActivity outer;
	private final int position;
	private final int duration;
}
