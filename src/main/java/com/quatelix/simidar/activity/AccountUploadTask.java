/*
 * Runnable that sends a set of files to a URL as one form upload. The constructor only stores the
 * target URL, the extra form fields and the field name, and logs the URL. run wraps each file as a
 * form file and passes all of them, with the params, to UploadUtil in a single call.
 */
package com.quatelix.simidar.activity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.quatelix.simidar.been.FormFile;
import com.quatelix.simidar.image.UploadUtil;
import com.quatelix.simidar.util.LogUtil;

class AccountUploadTask implements Runnable {
	final AccountActivity accountActivity;

	private String       url;
	private List<File>   files;
	private Map<String, String> params;
	private String fileKey;

	public AccountUploadTask(AccountActivity accountActivity, List<File> files,
			String fileKey, String url,
			Map<String, String> params) {

		this.accountActivity = accountActivity;
		this.files = files;
		this.fileKey = fileKey;
		this.url = url;
		this.params = params;
		LogUtil.info("AccountActivity", "url：" + url);
	}

	@Override
	public void run() {

		List<FormFile> formFiles = new ArrayList<FormFile>();
		for (File file : files) {
			// Every file is labelled image/jpeg and sent under the same fileKey, whatever its real
			// type; the file's own name is passed first.
			formFiles.add(new FormFile(file.getName(), file, fileKey, "image/jpeg"));
		}
		UploadUtil.upload(url, params, formFiles);
	}
}
