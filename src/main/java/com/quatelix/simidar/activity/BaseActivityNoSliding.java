/*
 * Lighter base activity with the same creation sequence as BaseActivity, but without swipe
 * handling, dialogs or the download. onCreate registers the activity in the application's list,
 * sets the title-bar and full-screen window features, and creates the notification objects. It
 * then calls dealLogicBeforeInitView, setContentLayout, initView and dealLogicAfterInitView in
 * that order. Clicks are forwarded to onClickEvent, and Back closes the page through
 * finishActivity.
 */
package com.quatelix.simidar.activity;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.quatelix.simidar.R;
import com.quatelix.simidar.application.SoftApplication;
import com.quatelix.simidar.sps.UserPrefs;
import com.quatelix.simidar.widget.FloatingToast;

/**
 * 无滑动手势的Activity基类
 * 
 */
public abstract class BaseActivityNoSliding extends Activity implements View.OnClickListener
{
	/**
	 * Uses BaseActivity's simple name as its tag.
	 */
	private final String TAG = BaseActivity.class.getSimpleName();
	/**
	 * Read once in onCreate; set it before then to get a full-screen window.
	 */
	public boolean fullScreen;
	protected SoftApplication app;
	private Notification notification;
	private NotificationManager notificationManager;
	private UserPrefs prefs;

	protected void finishActivity()
	{
		hideKeyboard(this);
		finish();
		overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
	}

	/**
	 * Any failure, such as having no focused view, is caught and printed.
	 */
	protected void hideKeyboard(final Activity context)
	{
		InputMethodManager imm = null;
		try
		{
			imm = (InputMethodManager) this.getSystemService("input_method");
			imm.hideSoftInputFromWindow(context.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * 处理逻辑之前初始化界面前的数据
	 */
	public abstract void dealLogicBeforeInitView();

	/**
	 * 处理逻辑 初始化界面设置后根据业务的不同，重写这个方法，处理一些逻辑
	 */
	public abstract void dealLogicAfterInitView();

	public int getScreenHeight()
	{
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		return dm.heightPixels;
	}

	public int getScreenWidth()
	{
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		return dm.widthPixels;
	}

	/**
	 * 子类初始化界面
	 */
	public abstract void initView();

	@Override
	public void onClick(View v)
	{
		onClickEvent(v);
	}

	/**
	 * 点击事件，由子类、处理.
	 */
	public abstract void onClickEvent(View v);

	/**
	 * Window features must be requested before setContentLayout sets content, and initView needs
	 * the layout in place.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		app = (SoftApplication) getApplicationContext();
		SoftApplication.unDestroyActivityList.add(this);
		prefs = UserPrefs.getInstance(app);
		if (fullScreen)
		{
			setFullScreen(true);
		}
		else
		{
			setFullScreen(false);
		}
		
		// 通知管理
		notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		notification = new Notification();

		dealLogicBeforeInitView();
		setContentLayout();
		initView();
		dealLogicAfterInitView();
	}

	protected void onDestroy()
	{
		SoftApplication.unDestroyActivityList.remove(this);
		super.onDestroy();
	}

	/**
	 * Always returns false and never calls the superclass, so the default handling is skipped for
	 * every key; Back still closes the page through finishActivity.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		switch (keyCode)
		{
			case KeyEvent.KEYCODE_BACK:
				finishActivity();
				break;
		}
		return false;
	}

	@Override
	protected void onPause()
	{
		System.out.println("BaseActivity>>onPause");
		super.onPause();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		System.out.println("BaseActivity>>onResume");
	}

	@Override
	public void onStart()
	{
		super.onStart();
	}

	@Override
	public void onStop()
	{
		super.onStop();
	}

	/**
	 * 子类设置布局
	 */
	public abstract void setContentLayout();

	/**
	 * 设置是否全屏
	 * 
	 * @param fullScreen
	 *            true为全屏
	 */
	public void setFullScreen(boolean fullScreen)
	{
		// Both cases hide the title bar; true also adds the full-screen flag.
		if (fullScreen)
		{
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

		}
		else
		{
			requestWindowFeature(Window.FEATURE_NO_TITLE);
		}
	}

	/***
	 * 自定义提示框，覆盖所有tab视图
	 * 
	 * @param text
	 *            显示的文字
	 */
	public void showToast(String text)
	{
		// Text toast centred vertically and lifted by a seventh of the screen height (274 px on a
		// 1920 px screen) for 2000 ms.
		FloatingToast showTopToast = new FloatingToast(this);
		View topView = getLayoutInflater().inflate(R.layout.toast, (ViewGroup) findViewById(R.id.toast_layout_root));
		TextView topText = (TextView) topView.findViewById(R.id.text);
		topText.setText(text);
		showTopToast.setGravity(Gravity.CENTER_VERTICAL, 0, -getScreenHeight() / 7);
		showTopToast.setDuration(2000);
		showTopToast.setView(topView);
		showTopToast.display();
	}
}
