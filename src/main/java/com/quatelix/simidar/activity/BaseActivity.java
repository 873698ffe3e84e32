/*
 * Base activity that fixes the creation order for its subclasses, closes the page on a fast
 * rightward swipe, and offers shared dialogs, toasts, a progress dialog and an in-app upgrade
 * download. onCreate registers the activity in the application's list, sets window features and
 * prepares the notification objects, then calls the four abstract hooks in order. The upgrade path
 * starts in showUpgradeDialog and showDownloadNotification on the main thread, then runs
 * downloadApk on a new thread. That thread reports back through handler messages, so notification
 * updates and the install step happen on the main thread. Clicks on views that use this activity
 * as their listener go to onClickEvent.
 */
package com.quatelix.simidar.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RemoteViews;
import android.widget.TextView;
import android.widget.Toast;

import com.quatelix.simidar.R;
import com.quatelix.simidar.application.SoftApplication;
import com.quatelix.simidar.sps.UserPrefs;
import com.quatelix.simidar.widget.FloatingToast;
import com.quatelix.simidar.widget.LayoutDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Activity基类
 * 
 */
public abstract class BaseActivity extends Activity implements
		View.OnClickListener
{
	/**
	 * 下载相关的消息常量
	 */
	public static final int PROGRESS_UPDATE = 114;
	/**
	 * Message codes handled by handler; they only need to differ from one another.
	 */
	public static final int PROGRESS_COMPLETE = 115;
	public static final int NO_SD_CARD = 113;
	final String TAG = BaseActivity.class.getSimpleName();
	protected SoftApplication app;
	/**
	 * Holds only the dialog opened by showProgressDialog; dialogs from createProgressDialog are
	 * not stored here, so dismissProgressDialog does not close them.
	 */
	private ProgressDialog progressDialog;
	/**
	 * Each of these dialogs is built on first use and then reused, so its views and listeners are
	 * set again on every show call.
	 */
	LayoutDialog upgradeDialog;
	LayoutDialog loginDialog;
	LayoutDialog netWarningDialog;
	/**
	 * Created in onCreate; its content view is set only by showDownloadNotification, which must
	 * run before any PROGRESS_UPDATE message is handled.
	 */
	Notification notification;
	NotificationManager notificationManager;
	/**
	 * Read once in onCreate, so a subclass must set it before then, for example in a field
	 * initializer; true also adds the full-screen flag.
	 */
	public boolean isAllowFullScreen;

	@SuppressLint("HandlerLeak")
	protected Handler handler = new Handler()
	{
		public void handleMessage(Message msg)
		{
			switch (msg.what)
			{
				case PROGRESS_UPDATE:
					// The bar's maximum is 100 and its value is the last downloadProgress written
					// by the download thread; for example 37 shows "37 %".
					notification.contentView.setProgressBar(R.id.progress_bar,
							100, downloadProgress, false);
					notification.contentView
							.setTextViewText(R.id.progress_text, downloadProgress
									+ " %");
					// Uses the same id 0 as showDownloadNotification, so the existing notification
					// is updated in place.
					notificationManager.notify(0, notification);
					break;
				case PROGRESS_COMPLETE:
					if (upgradeDialog != null)
					{
						upgradeDialog.dismiss();
					}
					// Clears the download notification before handing the file to the installer.
					notificationManager.cancelAll();
					installApk(apkFile);
					break;
				case NO_SD_CARD:
					Toast.makeText(BaseActivity.this, "无SD卡", Toast.LENGTH_LONG)
							.show();
					break;
				default:
					break;
			}
		}
	};

	/**
	 * Written by the download thread and read by handler on PROGRESS_UPDATE; it ranges from 0 to
	 * 100, or stays 0 when the size is unknown.
	 */
	int downloadProgress; // 表示下载的进度
	/**
	 * Ends the read loop in downloadApk.
	 */
	boolean downloadFinished; // 表示文件是否已经下载完毕
	/**
	 * Set by downloadApk to the target file and passed to installApk when the download completes.
	 */
	File apkFile;

	UserPrefs prefs;

	/**
	 * 向左滑动时的处理，由子类决定
	 */
	public abstract void DoWithSlidingRight();

	/**
	 * Hides the keyboard, finishes, and slides the page out to the right; used by the Back key and
	 * the rightward swipe.
	 */
	protected void finishActivity()
	{
		hideKeyboard(this);
		finish();
		overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
	}

	/**
	 * Takes the window token from the given activity's focused view; if no view has focus, or
	 * anything else fails, the exception is caught and printed and nothing is hidden.
	 */
	protected void hideKeyboard(final Activity context)
	{
		InputMethodManager imm = null;
		try
		{
			imm = (InputMethodManager) this.getSystemService("input_method");
			imm.hideSoftInputFromWindow(context.getCurrentFocus()
					.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Takes the token from the given view instead, so it works without a focused view.
	 */
	protected void hideKeyboard(final View vtf)
	{
		InputMethodManager imm = null;
		try
		{
			imm = (InputMethodManager) this.getSystemService("input_method");
			imm.hideSoftInputFromWindow(vtf.getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Asks the system to open the file as an Android package through a file URI; the new-task flag
	 * starts it as a separate task.
	 */
	private void installApk(File file)
	{
		Intent intent = new Intent();
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setAction(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(file),
				"application/vnd.android.package-archive");
		startActivity(intent);
	}

	/**
	 * A null or empty text leaves the title as the layout or an earlier call set it. Confirm
	 * dismisses the dialog and opens login; cancel dismisses it and opens registration.
	 */
	protected void showLoginDialog(String textStr)
	{
		if (loginDialog == null)
		{
			loginDialog = new LayoutDialog(this, R.layout.login_dialog,
					R.style.Theme_dialog);
		}
		// Lightly dims the screen behind the dialog, at 0.1 of full dim.
		WindowManager.LayoutParams wl = loginDialog.getWindow().getAttributes();
		wl.dimAmount = 0.1f;
		loginDialog.getWindow().setAttributes(wl);
		loginDialog.getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_DIM_BEHIND);

		LinearLayout loginLayout = (LinearLayout) loginDialog
				.findViewById(R.id.ll_login_dialog);
		TextView positiveBtn = (TextView) loginDialog.findViewById(R.id.btn_confirm);
		TextView negativeBtn = (TextView) loginDialog.findViewById(R.id.btn_cancel);
		TextView dialogtext = (TextView) loginDialog.findViewById(R.id.tv_login_dialog_title);
		loginLayout.setBackgroundResource(R.drawable.upgrade_dialog_bg);

		dialogtext.setTextColor(Color.parseColor("#7A7A7A"));
		positiveBtn.setTextColor(Color.parseColor("#106FBD"));
		negativeBtn.setTextColor(Color.parseColor("#106FBD"));

		if (null != textStr && textStr.length() > 0)
		{
			dialogtext.setText(textStr);
		}
		positiveBtn.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				loginDialog.dismiss();
				startLoginActivity();

			}
		});
		negativeBtn.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				loginDialog.dismiss();
				startRegisterActivity();
			}
		});
		loginDialog.show();
	}

	private void startLoginActivity()
	{
		Intent intent = new Intent(BaseActivity.this, LoginActivity.class);
		startActivity(intent);
		overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}
	private void startRegisterActivity()
	{
		Intent intent = new Intent(BaseActivity.this, RegistActivity.class);
		startActivity(intent);
		overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}

	/**
	 * Package-level access to the private start methods.
	 */
	static void startLoginActivity(BaseActivity activity)
	{
		activity.startLoginActivity();
	}

	static void startRegisterActivity(BaseActivity activity)
	{
		activity.startRegisterActivity();
	}

	/**
	 * Blocking download meant for a worker thread. It streams the URL into the cache directory
	 * under appName and updates downloadProgress after each 1 KB chunk. It posts PROGRESS_UPDATE
	 * at most every 500 ms, then PROGRESS_COMPLETE at end of stream. isAppUpgrading is reset on
	 * every exit, including the no-storage return. An exception is only printed, and no completion
	 * message is sent.
	 */
	protected void downloadApk(String appName, String downloadUrl)
	{
		String mounted = Environment.MEDIA_MOUNTED;
		File fileDirectory = null;
		// 判断是否存在SD卡
		if (!mounted.equals(Environment.getExternalStorageState()))
		{
			handler.sendEmptyMessage(NO_SD_CARD);
			app.isAppUpgrading = false;
			return;
		}
		InputStream inputStream = null;
		FileOutputStream outStream = null;

		try
		{
			fileDirectory = new File(getFileCacheDirectory());
			if (!fileDirectory.exists())
			{
				fileDirectory.mkdirs();
			}
			URL url = new URL(downloadUrl);
			HttpURLConnection con = (HttpURLConnection) url.openConnection();
			// Asks for an uncompressed body so the content length matches the bytes actually read.
			con.setRequestProperty("Accept-Encoding", "identity");
			inputStream = con.getInputStream();
			// getContentLength returns -1 when the server sends no length; the progress formula
			// below then stays at 0.
			double fileSize = (double) con.getContentLength();
			// An existing file with the same name is overwritten.
			apkFile = new File(getFileCacheDirectory() + "/" + appName);
			outStream = new FileOutputStream(apkFile);
			long lastTimeStamp = System.currentTimeMillis();
			byte[] data = new byte[1024 * 1];
			double fileLen = 0.0;
			downloadFinished = false;
			// 读到文件末尾时发送完成消息并结束循环
			do
			{
				int len = inputStream.read(data);
				if (len != -1)
				{
					outStream.write(data, 0, len);
					fileLen += len;

					// Example: 512000 of 1024000 bytes gives 0.5 * 100 = 50.
					downloadProgress = fileSize > 0 ? (int) ((fileLen / fileSize) * 100) : 0;
					// Throttles notification updates; a download that finishes within 500 ms sends
					// no progress message before completion.
					if (System.currentTimeMillis() - lastTimeStamp > 500)
					{
						handler.sendEmptyMessage(PROGRESS_UPDATE);
						lastTimeStamp = System.currentTimeMillis();
					}
				}
				else
				{
					// read returned -1, meaning end of stream.
					handler.sendEmptyMessage(PROGRESS_COMPLETE);
					downloadFinished = true;
					outStream.flush();
				}
			}
			while (!downloadFinished);

		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{

			// Clears the flag whatever the outcome, so a later upgrade can start.
			app.isAppUpgrading = false;
			try
			{
				if (inputStream != null)
				{
					inputStream.close();
				}
				if (outStream != null)
				{
					outStream.close();
				}
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
		}
	}

	/**
	 * Builds the notification's custom layout and tap target; it must run before the download
	 * posts progress, because handler writes into the contentView set here. Tapping the
	 * notification opens MainActivity as a launcher entry.
	 */
	private void showDownloadNotification(String downloadName)
	{
		/* 点击通知时转移内容 */
		Intent intent = new Intent(this, MainActivity.class);
		intent.setAction(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);
		PendingIntent contentIntent = PendingIntent
				.getActivity(this, 0, intent, 0);

		notification.icon = R.drawable.ic_launcher;
		notification.tickerText = "正在下载" + downloadName;
		notification.contentView = new RemoteViews(this.getPackageName(),
				R.layout.app_upgrade_notice);
		notification.contentView.setTextViewText(R.id.tv_title, "正在下载"
				+ downloadName);
		notification.contentIntent = contentIntent;

		notificationManager.notify(0, notification);
	}

	static void showDownloadNotification(BaseActivity activity, String downloadName)
	{
		activity.showDownloadNotification(downloadName);
	}

	/**
	 * Returns the apk folder under external storage, or a fixed fallback path when the storage
	 * directory is null.
	 */
	public static String getFileCacheDirectory()
	{
		File df = Environment.getExternalStorageDirectory();
		return df != null ? (df.getAbsolutePath() + "/SampleApp/apk")
				: ("/mnt/sdcard");
	}

	/**
	 * With showCustomText false, confirm starts the download of url. With true, the buttons are
	 * relabelled, and confirm instead launches an activity by action string with the extra
	 * customConfirm=1 and finishes this one. Labels set by a true call remain on later calls,
	 * because the dialog is reused.
	 */
	protected void showUpgradeDialog(String hint, final String url,
			final boolean showCustomText)
	{
		if (upgradeDialog == null)
		{
			upgradeDialog = new LayoutDialog(this, R.layout.app_upgrade_dlg,
					R.style.Theme_dialog);
		}
		WindowManager.LayoutParams wl = upgradeDialog.getWindow()
				.getAttributes();
		wl.dimAmount = 0.1f;
		upgradeDialog.getWindow().setAttributes(wl);
		upgradeDialog.getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_DIM_BEHIND);

		final Button positiveBtn, negativeBtn;
		final TextView mainText, viceText;
		positiveBtn = (Button) upgradeDialog.findViewById(R.id.btn_upgrade_confir);
		negativeBtn = (Button) upgradeDialog.findViewById(R.id.btn_upgrade_cancel);
		mainText = (TextView) upgradeDialog.findViewById(R.id.tv_title_info);
		viceText = (TextView) upgradeDialog.findViewById(R.id.tv_title_infomsg);

		mainText.setText(hint);

		if (showCustomText)
		{
			positiveBtn.setText("确认");
			negativeBtn.setText("取消");
		}

		positiveBtn.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v)
			{
				upgradeDialog.dismiss();
				if (showCustomText)
				{
					Intent intent = new Intent( "com.quatelix.simidar.activity.MainActivity" );
					intent.putExtra( "customConfirm", 1 );
					startActivity( intent );
					finish();
				} else
				{
					// Set before the thread starts; downloadApk clears it when it ends.
					app.isAppUpgrading = true;
					// The file name is the text after the last slash, so a url ending in
					// /files/app.apk gives app.apk; with no slash, lastIndexOf is -1 and the whole
					// url is used.
					StringBuilder builder = new StringBuilder(url);
					String downloadName = builder.substring(builder
							.lastIndexOf("/") + 1);
					showDownloadNotification(downloadName);

					// Network access runs off the main thread; progress comes back through
					// handler.
					new Thread()
					{
						public void run()
						{
							downloadApk(downloadName, url);
						}
					}.start();
				}
			}
		});
		negativeBtn.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v)
			{
				upgradeDialog.dismiss();
			}
		});
		// A failure to show, such as when the window is gone, is ignored.
		try
		{
			upgradeDialog.show();
		}
		catch (Exception e)
		{
		}
	}

	/**
	 * Shows a reusable dialog whose only wired button dismisses it.
	 */
	protected void showNetWarningDialog()
	{
		if (netWarningDialog == null)
		{
			netWarningDialog = new LayoutDialog(this, R.layout.net_warning,
					R.style.Theme_dialog);
		}
		WindowManager.LayoutParams wl = netWarningDialog.getWindow()
				.getAttributes();
		wl.dimAmount = 0.1f;
		netWarningDialog.getWindow().setAttributes(wl);
		netWarningDialog.getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_DIM_BEHIND);

		final TextView cancel;
		cancel = (TextView) netWarningDialog.findViewById(R.id.btn_cancel);

		cancel.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v)
			{
				netWarningDialog.dismiss();

			}
		});
		try
		{
			netWarningDialog.show();
		}
		catch (Exception e)
		{
		}
	}

	/**
	 * 处理逻辑之前初始化界面前的数据
	 */
	public abstract void dealLogicBeforeInitView();

	/**
	 * dismiss progressDialog
	 */
	public void dismissProgressDialog()
	{
		// Only a showing dialog is dismissed and released; one that exists but is hidden stays in
		// the field.
		if (progressDialog != null && progressDialog.isShowing())
		{
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	/**
	 * 创建加载框，但不显示
	 */
	public ProgressDialog createProgressDialog(String msg)
	{
		// Returns a new dialog on each call without storing it, so the caller must show and
		// dismiss it.
		ProgressDialog progressDialog = null;
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(msg);
		return progressDialog;
	}

	/**
	 * 左右滑动手势：向右快速滑动关闭页面，向左快速滑动交给DoWithSlidingRight()处理
	 */
	private float downX, downY;
	/**
	 * Start and end points and times of one gesture, carried from ACTION_DOWN to ACTION_UP.
	 */
	private long downTime, upTime, touchDuration;
	private float upX, upY, deltaX, deltaY;

	/**
	 * Sees every touch before the views do, and always passes it on, so child views still receive
	 * a swipe.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent event)
	{
		switch (event.getAction())
		{
			case MotionEvent.ACTION_DOWN:
				downX = event.getX();
				downY = event.getY();
				// 计算起点时间
				downTime = System.currentTimeMillis();
				break;
			case MotionEvent.ACTION_UP:
				upX = event.getX();
				upY = event.getY();
				upTime = System.currentTimeMillis();
				deltaX = Math.abs(upX - downX);
				deltaY = Math.abs(downY - upY);
				// 计算滑动持续时间
				touchDuration = upTime - downTime;

				// A swipe counts when horizontal travel exceeds 120 px, beats vertical travel by
				// more than 50 px, and runs faster than 1000 px/s. Example: deltaX 200, deltaY 30
				// over 150 ms gives about 1333 px/s, so a rightward swipe finishes the page and a
				// leftward one calls DoWithSlidingRight. A zero duration gives an infinite float
				// speed, which passes.
				if (upX - downX > 0
						&& deltaY + 50.0f < deltaX
						&& deltaX > 120
						&& (Math.abs(deltaX * 1000 / touchDuration) > 1000))
				{
					finishActivity();
				} else if (upX - downX < 0
						&& deltaY + 50.0f < deltaX
						&& deltaX > 120
						&& (Math.abs(deltaX * 1000 / touchDuration) > 1000))
				{
					DoWithSlidingRight();
				}
				break;
		}
		return super.dispatchTouchEvent(event);
	}

	/**
	 * Current display height in pixels, used for the toast offsets.
	 */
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

	/**
	 * Forwards clicks from every view that uses this activity as its listener to the subclass
	 * hook.
	 */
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
	 * The order matters: window features are requested before setContentLayout because they must
	 * come before content is set, and initView runs after the layout so its view lookups can find
	 * views.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		app = (SoftApplication) getApplicationContext();
		// Registered here and removed again in onDestroy.
		SoftApplication.unDestroyActivityList.add(this);
		prefs = UserPrefs.getInstance(app);

		if (this.isAllowFullScreen)
		{
			setFullScreen(true);
		} else
		{
			setFullScreen(false);
		}

		// 通知管理
		notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		// Must exist before showDownloadNotification or handler uses it.
		notification = new Notification();

		dealLogicBeforeInitView();
		setContentLayout();
		initView();
		dealLogicAfterInitView();
	}

	/**
	 * 处理逻辑 初始化界面设置后根据业务的不同，重写这个方法，处理一些逻辑
	 */
	public abstract void dealLogicAfterInitView();

	protected void onDestroy()
	{
		SoftApplication.unDestroyActivityList.remove(this);
		super.onDestroy();

	}

	/**
	 * Back runs finishActivity, and the event still goes on to the default handling.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		switch (keyCode)
		{
			case KeyEvent.KEYCODE_BACK:
				finishActivity();
				break;
		}
		return super.onKeyDown(keyCode, event);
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
		// Both branches remove the title bar, and true also hides the status bar; the call must
		// come before content is set.
		if (fullScreen)
		{
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
		} else
		{
			requestWindowFeature(Window.FEATURE_NO_TITLE);
		}
	}

	/**
	 * 显示加载框
	 */

	public void showProgressDialog()
	{
		// Replaces any showing dialog, so this field holds at most one open progress dialog.
		if (progressDialog != null && progressDialog.isShowing())
		{
			progressDialog.dismiss();
			progressDialog = null;
		}
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("加载中...");
		try
		{
			// BadTokenException is thrown when the activity's window is no longer valid; it is
			// printed and the dialog stays hidden.
			progressDialog.show();
		}
		catch (WindowManager.BadTokenException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * 显示加载框
	 * 
	 * @param msg
	 *            提示语
	 */
	public void showProgressDialog(String msg)
	{
		if (progressDialog != null && progressDialog.isShowing())
		{
			progressDialog.dismiss();
			progressDialog = null;
		}
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(msg);
		try
		{
			progressDialog.show();
		}
		catch (WindowManager.BadTokenException e)
		{
			e.printStackTrace();
		}
	}

	/***
	 * 自定义提示框，覆盖所有tab视图
	 * 
	 * @param resourceID
	 *            图片ID
	 * @param text
	 *            显示的文字
	 */
	public void showToast(int resourceID, String text)
	{
		// Toast with icon and text at the bottom, raised by a seventh of the screen height (274 px
		// on a 1920 px screen) and shown for 2000 ms.
		FloatingToast showTopToast = new FloatingToast(this);
		View topView = getLayoutInflater().inflate(R.layout.toast,
					(ViewGroup) findViewById(R.id.toast_layout_root));
		ImageView topImage = (ImageView) topView.findViewById(R.id.image);
		topImage.setImageResource(resourceID);
		TextView topText = (TextView) topView.findViewById(R.id.text);
		topText.setText(text);
		showTopToast.setGravity(Gravity.BOTTOM, 0, getScreenHeight() / 7);
		showTopToast.setDuration(2000);
		showTopToast.setView(topView);
		showTopToast.display();
	}

	/**
	 * 自定义提示框，覆盖所有tab视图
	 * 
	 * @param text
	 *            显示的文字
	 */
	public void showToast(String text)
	{
		// Text-only toast centred vertically and moved up by a seventh of the screen height.
		FloatingToast showTopToast = new FloatingToast(this);
		View topView = getLayoutInflater().inflate(R.layout.toast,
				(ViewGroup) findViewById(R.id.toast_layout_root));
		TextView topText = (TextView) topView.findViewById(R.id.text);
		topText.setText(text);
		showTopToast.setGravity(Gravity.CENTER_VERTICAL, 0,
				-getScreenHeight() / 7);
		showTopToast.setDuration(2000);
		showTopToast.setView(topView);
		showTopToast.display();
	}

}
