/*
 * Click listener for a recommended app's download button: it shows a download notification naming
 * the app, then starts a background thread that fetches the app's link and reports to an upgrade
 * listener.
 */
package com.quatelix.simidar.activity;

import android.view.View;

import com.quatelix.simidar.been.App;

 class AppDownloadListener implements View.OnClickListener {
		 final RecommendAppAdapter adapter;
		private final App app;
		AppDownloadListener(RecommendAppAdapter adapter,App app){
			this.adapter = adapter;
			this.app = app;
		}

		@Override
		public void onClick(View view) {
			BaseActivity.showDownloadNotification(adapter.activity, app.appName);
			new ApkDownloadThread(new UpgradeListener(adapter.activity), app.link).start();
		}
	}
