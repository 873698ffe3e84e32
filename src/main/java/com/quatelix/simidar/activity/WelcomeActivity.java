/*
 * Splash screen that opens user preferences and the readable app database and starts MyService. It
 * then schedules message 0 on its WelcomeHandler two seconds after view setup, and drops that
 * pending message when destroyed.
 */
package com.quatelix.simidar.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.location.LocationListener;
import android.os.Handler;
import android.view.View;

import com.quatelix.simidar.R;
import com.quatelix.simidar.database.AppDatabaseHelper;
import com.quatelix.simidar.service.MyService;
import com.quatelix.simidar.sps.UserPrefs;

public class WelcomeActivity extends BaseActivity {
	/**
	 * Static, so the intent used to start MyService is held by the class rather than by one
	 * activity instance.
	 */
	private static Intent serviceIntent;
	public final LocationListener locationListener = new WelcomeLocationListener(
			this);
	private SQLiteDatabase database;
	UserPrefs prefs;
	private AppDatabaseHelper dbHelper;
	private String TAG = "WelcomeActivity";
	float latitude, longitude;

	@SuppressLint("HandlerLeak")
	private Handler splashHandler = new WelcomeHandler(this);

	@Override
	public void DoWithSlidingRight() {
	}

	@Override
	public void setContentLayout() {
		isAllowFullScreen = true;
		setContentView(R.layout.welcome);
	}

	@Override
	public void dealLogicBeforeInitView() {
		this.prefs = UserPrefs.getInstance(this);
		dbHelper = AppDatabaseHelper.getInstance(getApplicationContext());
		database = dbHelper.getReadableDatabase();
		WelcomeActivity.serviceIntent = new Intent(this,
				MyService.class);
		startService(WelcomeActivity.serviceIntent);
	}

	@Override
	public void initView() {
		// Message 0 is delivered after 2000 ms, and what then happens is decided by
		// WelcomeHandler.
		this.splashHandler.sendEmptyMessageDelayed(0, 2000);
	}

	@Override
	public void dealLogicAfterInitView() {
	}

	@Override
	public void onClickEvent(View v) {
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		// Removing the pending message 0 keeps the delayed splash step from running on a destroyed
		// activity, for example when the user leaves within the first 2000 ms.
		splashHandler.removeMessages(0);
		super.onDestroy();
	}
}
