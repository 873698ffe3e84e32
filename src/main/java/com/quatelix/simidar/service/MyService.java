/*
 * On creation, records the start time and posts device details and the stored user id to the
 * startup endpoint, parsing the reply with StartupParser. A successful reply updates UserPrefs
 * with the new-version flag, the posting ban and, when present, the avatar. A failed request or an
 * unsuccessful reply changes nothing. Binding returns no binder.
 */
package com.quatelix.simidar.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.lidroid.xutils.exception.HttpException;
import com.quatelix.simidar.application.SoftApplication;
import com.quatelix.simidar.config.AppConfig;
import com.quatelix.simidar.model.StartupResponse;
import com.quatelix.simidar.net.HttpClient;
import com.quatelix.simidar.net.RequestCallback;
import com.quatelix.simidar.net.RequestParams;
import com.quatelix.simidar.parser.StartupParser;
import com.quatelix.simidar.sps.UserPrefs;

/**
 * 后台服务：记录应用启动时间（用于统计使用时长），并上报设备信息，
 * 由返回结果得知是否有新版本、是否禁言及头像
 */
public class MyService extends Service {
	/**
	 * Time in milliseconds when onCreate last ran.
	 */
	public static long startTime;
	public static long endTime;

	@Override
	public void onCreate() {
		super.onCreate();
		startTime = System.currentTimeMillis();
		final UserPrefs prefs = UserPrefs.getInstance(this);
		AppConfig appInfo = SoftApplication.getAppInfo();
		// When no user id is stored, "0" is sent, since that is UserPrefs.getUserId's default.
		HttpClient.request(this, "http://app.notes.example/note/other/startup.action",
				RequestParams.getInstance().buildDeviceInfo(appInfo.sourceId, appInfo.versionName,
						"0", "0", "", prefs.getUserId()),
				new StartupParser(), new RequestCallback() {
					@Override
					public void onStart() {
					}

					@Override
					public void onSuccess(Object result) {
						StartupResponse response = (StartupResponse) result;
						if (response != null && response.success) {
							// Any non-null version counts as an available update.
							prefs.setNewVersion(response.version != null);
							prefs.saveBannedToPost(response.bannedToPost);
							// A missing avatar keeps the stored one instead of clearing it.
							if (response.userAvatar != null) {
								prefs.saveAvatar(response.userAvatar);
							}
						}
					}

					@Override
					public void onFailure(HttpException error, String msg) {
					}
				});
	}

	@Override
	public IBinder onBind(Intent intent) {
		// Returns null, so clients that try to bind receive no binder.
		return null;
	}
}
