/*
 * Runnable that uploads form parameters and files and reports to the question activity's handler:
 * message 1 when it starts, then message 2 with a boolean "success" in its data bundle.
 */
package com.quatelix.simidar.activity;

import android.os.Bundle;
import android.os.Message;

import com.quatelix.simidar.been.FormFile;
import com.quatelix.simidar.image.UploadUtil;
import com.quatelix.simidar.util.LogUtil;

import java.util.List;
import java.util.Map;

 class UploadTask implements Runnable {
	private String url;
	private Map<String, String> params;
	private List<FormFile> files;
	final QuestionActivity activity;

	public UploadTask(QuestionActivity activity,String url, Map params, List files) {
		this.activity = activity;
		this.url = url;
		this.params = params;
		this.files = files;
	}

	@Override
	public void run() {
		LogUtil.debug("run_________________", "开始上传");
		activity.handler.sendEmptyMessage(1);
		boolean success = false;
		// An exception is logged and leaves success false, so message 2 is still sent whether or
		// not the upload threw.
		try {
			success = UploadUtil.upload(url, params, files);
		} catch (Exception e) {
			LogUtil.debug("Main", "upload ocurred error");
			e.printStackTrace();
		}
		{ 
			Message msg = new Message(); Bundle bundle = new Bundle(); 
			bundle.putBoolean("success", success); msg.setData(bundle); msg.what = 2; 
			activity.handler.sendMessage(msg);
		}
	}
}
