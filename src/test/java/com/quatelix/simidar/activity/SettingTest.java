/*
 * Robolectric tests for the settings screen and the recommended-apps screen it opens. They check
 * how the cache size is shown and cleared. They also cover the app list with its icons,
 * pull-to-refresh and load-more, and APK downloads with their notification and install intent.
 * openRecommend reaches the list through the settings row. addApp appends to the backend's app
 * list. waitForDownloads polls until no ApkDownloadThread is alive and then drains the looper, so
 * its assertions see every download's result.
 */
package com.quatelix.simidar.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.quatelix.simidar.AppTest;
import com.quatelix.simidar.R;
import com.quatelix.simidar.application.SoftApplication;
import com.quatelix.simidar.been.App;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.Store;

public class SettingTest extends AppTest {

	private final Context context = RuntimeEnvironment.getApplication();

	private SettingActivity openSetting() {
		return launch(SettingActivity.class, new Intent(context, SettingActivity.class));
	}

	private RecommendActivity openRecommend() {
		SettingActivity setting = openSetting();
		setting.findViewById(R.id.rl_recommend).performClick();
		RecommendActivity recommend = follow(setting, RecommendActivity.class);
		waitFor(() -> recommend.findViewById(R.id.lv_recApp) != null);
		idle();
		return recommend;
	}

	private static String title(ListView list, int row) {
		return ((App) list.getItemAtPosition(row)).appName;
	}

	private static void addApp(Store store, String name, String link) {
		Store.App app = new Store.App();
		app.appName = name;
		app.appDesc = name;
		app.link = link;
		store.apps.add(app);
	}

	private static void waitForDownloads() {
		// The wait checks the thread class and not one particular thread, so it covers every
		// download started in the test, including ones that fail.
		waitFor(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t instanceof ApkDownloadThread));
		idle();
	}

	@Test
	public void cacheSizeIsShownAndCleared() throws Exception {
		// 3 × 512 × 1024 = 1,572,864 bytes, which is exactly 1.5 × 1024 × 1024. That is why the
		// screen shows "1.5MB", the toast reports 1.5M, and the display drops to "0.0MB" once the
		// cache directory is emptied.
		File image = new File(context.getCacheDir(), "images/a.png");
		image.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(image)) {
			out.write(new byte[3 * 512 * 1024]);
		}
		SettingActivity setting = openSetting();
		TextView size = (TextView) setting.findViewById(R.id.tv_cachesize);
		assertEquals("1.5MB", size.getText().toString());
		setting.findViewById(R.id.rl_clearcache).performClick();
		idle();
		assertEquals("成功清理缓存1.5M", floatingToast());
		assertEquals("0.0MB", size.getText().toString());
		assertEquals(0, context.getCacheDir().list().length);
		// A second clear with nothing left shows a different toast.
		setting.findViewById(R.id.rl_clearcache).performClick();
		idle();
		assertEquals("您已经清理过了", floatingToast());
	}

	@Test
	public void recommendedAppsLoadWithIconsRefreshAndLoadMore() {
		// Apps 4 to 12 add nine entries. Later, one removal still leaves 11 rows with 应用12 last,
		// which implies the store starts with three apps, so there are twelve in all.
		for (int i = 4; i <= 12; i++) {
			addApp(backend.store(), "应用" + i, null);
		}
		RecommendActivity recommend = openRecommend();
		ListView list = (ListView) recommend.findViewById(R.id.lv_recApp);
		assertEquals(10, list.getCount());
		assertEquals("票据计算器", title(list, 0));
		ImageView icon = (ImageView) list.getChildAt(0).findViewById(R.id.iv_rec_app_item);
		waitFor(() -> icon.getDrawable() instanceof BitmapDrawable);
		// The icon is loaded asynchronously, so the test waits until a BitmapDrawable, 64 px wide,
		// is in place.
		assertEquals(64, ((BitmapDrawable) icon.getDrawable()).getBitmap().getWidth());

		// After the first app is removed from the store, a downward drag on the list's parent from
		// y 50 to 450 refreshes the list. The next app moves to the top, and the list holds one
		// page of 10 again.
		backend.store().apps.remove(0);
		View box = (View) list.getParent();
		drag(box, 100, 50, 100, 450);
		waitFor(() -> "汇率助手".equals(title(list, 0)));
		assertEquals(10, list.getCount());

		// With the last row selected, an upward drag from y 300 to -100 loads the next page, which
		// holds the one remaining app.
		list.setSelection(9);
		idle();
		drag(box, 100, 300, 100, -100);
		waitFor(() -> list.getCount() == 11);
		assertEquals("应用12", title(list, 10));
	}

	@Test
	public void downloadButtonDownloadsTheAppAndInstallsIt() {
		// Storage must read as mounted for the download to go ahead. The click posts notification
		// 0, whose ticker names the app and which uses the upgrade-notice layout.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		RecommendActivity recommend = openRecommend();
		ListView list = (ListView) recommend.findViewById(R.id.lv_recApp);
		list.getChildAt(1).findViewById(R.id.iv_rec_app_down).performClick();
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		assertEquals("正在下载汇率助手", shadowOf(manager).getNotification(0).tickerText.toString());
		assertEquals(R.layout.app_upgrade_notice, shadowOf(manager).getNotification(0).contentView.getLayoutId());
		waitForDownloads();
		// After the thread ends, an install intent for an 8192-byte file named downLoad_… is
		// started, and the notification is removed.
		Intent install = shadowOf(recommend).getNextStartedActivity();
		assertEquals("application/vnd.android.package-archive", install.getType());
		File apk = new File(install.getData().getPath());
		assertTrue(apk.getName().startsWith("downLoad_"));
		assertEquals(8192, apk.length());
		assertEquals(0, shadowOf(manager).size());
	}

	@Test
	public void failedDownloadsInstallNothing() {
		// The added app's link points to a file the server does not have.
		addApp(backend.store(), "丢失的应用", "http://app.service.example/note/app/missing.apk");
		RecommendActivity recommend = openRecommend();
		ListView list = (ListView) recommend.findViewById(R.id.lv_recApp);
		// Storage has not been set to mounted yet, so the first click ends with the no-SD-card
		// toast and no install.
		list.getChildAt(0).findViewById(R.id.iv_rec_app_down).performClick();
		waitForDownloads();
		assertEquals("无SD卡", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(recommend).getNextStartedActivity());

		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Row 3 is the added app, following the three apps already in the store. Its failed
		// download must start no install, leave isAppUpgrading false, and leave the file cache
		// directory absent or empty.
		list.getChildAt(3).findViewById(R.id.iv_rec_app_down).performClick();
		waitForDownloads();
		assertNull(shadowOf(recommend).getNextStartedActivity());
		assertFalse(((SoftApplication) context).isAppUpgrading);
		File dir = new File(BaseActivity.getFileCacheDirectory());
		assertTrue(!dir.exists() || dir.list().length == 0);
	}
}
