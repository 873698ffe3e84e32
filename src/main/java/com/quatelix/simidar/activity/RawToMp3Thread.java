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
			outer.writeThread.join();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		boolean s = new FLameUtils(1, 16000, 96).raw2mp3(outer.rawPath,
				outer.mp3Path);
		new File(outer.rawPath).delete();
		if (s) {
			LogUtil.debug("转化成mp3", "success");
			Message message2 = new Message();
			message2.arg1 = position;
			message2.arg2 = size;
			message2.what = 0;
			outer.handler.sendMessage(message2);
		} else {// 转换失败，提示并去掉这条录音
			Message message4 = new Message();
			message4.arg1 = position;
			message4.what = 4;
			outer.handler.sendMessage(message4);
		}
	}

	RawToMp3Thread(QuestionActivity questionactivity, int i, int j) {
		outer = questionactivity;
		position = i;
		size = j;
	}

	final QuestionActivity outer;
	private final int position;
	private final int size;
}
