/*
 * Background thread that marks the app as upgrading and clears the activity's download-finished
 * flag. It then asks that activity to download the APK under a file name stamped with the current
 * time.
 */
package com.quatelix.simidar.activity;

class ApkDownloadThread extends Thread {
    final UpgradeListener upgradeListener;
    private final String apkUrl;

    ApkDownloadThread(UpgradeListener upgradeListener, String apkUrl) {
	this.upgradeListener = upgradeListener;
	this.apkUrl = apkUrl;
    }

    @Override
    public void run() {
	upgradeListener.activity.app.isAppUpgrading = true;
	upgradeListener.activity.downloadFinished = false;
	// A null or empty URL still sets both flags but starts no download.
	if (apkUrl != null && apkUrl.length() > 0) {
	    String saveFileName = "downLoad_" + System.currentTimeMillis()
		    + ".apk";
	    upgradeListener.activity.downloadApk(saveFileName, apkUrl);
	}
    }
}
