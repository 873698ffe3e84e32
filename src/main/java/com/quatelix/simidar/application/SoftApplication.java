/*
 * Application subclass that keeps a static reference to itself, set in onCreate, which the static
 * helpers getAppInfo and logout rely on. getAppInfo loads the AppConfig once and fills in device
 * fields. Login state is delegated to UserPrefs. quit finishes every activity in the shared list,
 * and the cache helpers recursively measure or empty the app's cache directory.
 */
package com.quatelix.simidar.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.quatelix.simidar.config.AppConfig;
import com.quatelix.simidar.config.AppConfigLoader;
import com.quatelix.simidar.sps.UserPrefs;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 全局应用：配置、登录状态、未销毁的 Activity 列表与缓存
 */
public class SoftApplication extends Application {
	/**
	 * Assigned in onCreate and null before then, so the static helpers must not run earlier.
	 */
	public static SoftApplication softApplication;
	public static List<Activity> unDestroyActivityList = new ArrayList<Activity>();
	private static AppConfig appInfo;
	public boolean isAppUpgrading;

	@Override
	public void onCreate() {
		super.onCreate();
		softApplication = this;
	}

	public static AppConfig getAppInfo() {
		// Built on the first call only; later calls return the same object with its imei and
		// default values.
		if (appInfo == null) {
			appInfo = AppConfigLoader.loadAppConfig(softApplication);
			// imei holds the ANDROID_ID secure setting, not a telephony identifier.
			appInfo.imei = Settings.Secure.getString(softApplication.getContentResolver(),
					Settings.Secure.ANDROID_ID);
			appInfo.osVersion = softApplication.getOSVersion();
			appInfo.defaultNickname = "游客";
		}
		return appInfo;
	}

	public String getAppVersionName() {
		try {
			return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (Exception e) {
			return "";
		}
	}

	public String getOSVersion() {
		return Build.VERSION.RELEASE;
	}

	public String getOperatorName() {
		TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		// Empty string when no telephony service is available.
		return tm == null ? "" : tm.getNetworkOperatorName();
	}

	public String phoneModel() {
		return Build.MODEL;
	}

	public static int getWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	public boolean isLogin() {
		return UserPrefs.getInstance(this).isLogin();
	}

	public void login(String phone, boolean autoLogin, String userId) {
		UserPrefs.getInstance(this).login(phone, autoLogin, userId);
	}

	public static void logout() {
		UserPrefs.getInstance(softApplication).logout();
	}

	/** 结束所有 Activity 并退出 */
	public void quit() {
		// Iterates over a copy, so the loop is unaffected if the shared list changes while
		// activities finish.
		for (Activity activity : new ArrayList<Activity>(unDestroyActivityList)) {
			activity.finish();
		}
		unDestroyActivityList.clear();
	}

	/** 缓存大小，单位 MB，保留两位小数 */
	public double getCacheSize() {
		// Converts bytes to MB rounded to two places: 5,242,880 bytes gives 5.0, and 1,500,000
		// bytes gives 1.43.
		return Math.round(sizeOf(getCacheDir()) / 1024.0 / 1024.0 * 100) / 100.0;
	}

	public void cleanCache() {
		// Only the directory's contents are deleted and the cache directory itself stays; a null
		// listing deletes nothing.
		File[] files = getCacheDir().listFiles();
		if (files != null) {
			for (File file : files) {
				delete(file);
			}
		}
	}

	private static long sizeOf(File file) {
		// A file returns its length; a directory sums its children recursively, and an unreadable
		// listing counts as 0.
		if (file.isFile()) {
			return file.length();
		}
		long size = 0;
		File[] files = file.listFiles();
		if (files != null) {
			for (File child : files) {
				size += sizeOf(child);
			}
		}
		return size;
	}

	private static void delete(File file) {
		// Children are deleted first because a directory must be empty before it can be deleted;
		// for a plain file the listing is null and only the file is removed.
		File[] files = file.listFiles();
		if (files != null) {
			for (File child : files) {
				delete(child);
			}
		}
		file.delete();
	}
}
