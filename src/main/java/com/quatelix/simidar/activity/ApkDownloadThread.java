package com.quatelix.simidar.activity;

class ApkDownloadThread extends Thread {
    final UpgradeListener activity;
    private final String apkUrl;

    ApkDownloadThread(UpgradeListener activity, String apkUrl) {
	this.activity = activity;
	this.apkUrl = apkUrl;
    }

    @Override
    public void run() {
	activity.activity.app.isAppUpgrading = true;
	activity.activity.downloadFinished = false;
	if (apkUrl != null && apkUrl.length() > 0) {
	    String saveFileName = "downLoad_" + System.currentTimeMillis()
		    + ".apk";
	    activity.activity.downloadApk(saveFileName, apkUrl);
	}
    }
}
