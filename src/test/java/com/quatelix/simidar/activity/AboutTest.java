/*
 * Robolectric tests of the about screen and the feedback screen it opens, each run against the
 * backend store that AppTest resets before every test. The update tests create MyService so that
 * its report fills the user preferences. They then open AboutActivity and check either the upgrade
 * dialog, download notification and install intent, or the toast shown when no newer version
 * exists. The other tests check the dial intent, the feedback length and emptiness checks, and
 * what the backend records.
 */
package com.quatelix.simidar.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.quatelix.simidar.AppTest;
import com.quatelix.simidar.R;
import com.quatelix.simidar.service.MyService;

import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

public class AboutTest extends AppTest {

	private final Context context = RuntimeEnvironment.getApplication();

	private AboutActivity openAbout() {
		return launch(AboutActivity.class, new Intent(context, AboutActivity.class));
	}

	@Test
	public void newerVersionIsOfferedDownloadedAndInstalled() {
		// Reports external storage as mounted for the download that follows later in the test.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		signIn(3, "13800000003", "654321", "老李");
		// Creating the service starts its version check; the answer comes back off the main
		// thread, so the test turns the main looper until the new-version flag is set.
		Robolectric.buildService(MyService.class, new Intent(context, MyService.class)).create();
		waitFor(() -> prefs().hasNewVersion());
		// the same report tells the muted flag and the avatar
		assertTrue(prefs().isMuted());
		assertEquals("http://app.notes.example/note/attach/avatar/3.png", prefs().getAvatar());
		AboutActivity about = openAbout();
		// With the flag set, this row opens the upgrade dialog rather than the toast seen in the
		// next test.
		about.findViewById(R.id.rl_newversion).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals("有新版本更新", ((TextView) dialog.findViewById(R.id.tv_title_info)).getText().toString());

		dialog.findViewById(R.id.btn_upgrade_confir).performClick();
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// Notification 0 is the download's progress notice: its ticker names the package file and
		// its custom view uses the upgrade layout.
		Notification notification = shadowOf(manager).getNotification(0);
		assertEquals("正在下载simida.apk", notification.tickerText.toString());
		assertEquals(R.layout.app_upgrade_notice, notification.contentView.getLayoutId());
		// Peeks rather than takes, so the started intent stays queued for the next line to read.
		waitFor(() -> shadowOf(about).peekNextStartedActivity() != null);
		Intent install = shadowOf(about).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		// 8192 bytes is the whole file, so a partial write would fail here.
		assertEquals(8192, new File(install.getData().getPath()).length());
		// Once installing starts, the dialog is closed and the progress notification is cleared,
		// leaving none.
		assertFalse(dialog.isShowing());
		assertEquals(0, shadowOf(manager).size());

		// a second download from the same screen is written whole and installed too
		about.findViewById(R.id.rl_newversion).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_upgrade_confir).performClick();
		waitFor(() -> shadowOf(about).peekNextStartedActivity() != null);
		assertEquals(8192, new File(shadowOf(about).getNextStartedActivity().getData().getPath()).length());
	}

	@Test
	public void noNewerVersionSaysSo() {
		// The flag is set to true first so that the wait below proves the service cleared it for
		// this version name, not that it was never set.
		backend.store().version.versionName = "1.0.3";
		prefs().setNewVersion(true);
		Robolectric.buildService(MyService.class, new Intent(context, MyService.class)).create();
		waitFor(() -> !prefs().hasNewVersion());
		AboutActivity about = openAbout();
		about.findViewById(R.id.rl_newversion).performClick();
		idle();
		assertEquals("当前已是最新版本", floatingToast());
		// No dialog was created at all in this test, so the latest dialog is null.
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void hotlineOpensTheDialer() {
		AboutActivity about = openAbout();
		about.findViewById(R.id.tv_number).performClick();
		Intent dial = shadowOf(about).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, dial.getAction());
		assertEquals("tel:400-800-0000", dial.getDataString());
	}

	@Test
	public void feedbackIsSentWithTheNickname() {
		signIn(1, "13800000001", "123456", "票据小王");
		AboutActivity about = openAbout();
		about.findViewById(R.id.rl_reply).performClick();
		ReplyActivity reply = follow(about, ReplyActivity.class);
		((EditText) reply.findViewById(R.id.et_feedback_content)).setText("希望增加夜间模式");
		// Eight characters typed leave 132, so the counter counts down from 140.
		assertEquals("还可输入132字", ((TextView) reply.findViewById(R.id.tv_feedback_textNum)).getText().toString());
		reply.findViewById(R.id.btn_feedback_compelete).performClick();
		waitFor(() -> reply.isFinishing());
		assertEquals("反馈成功", floatingToast());
		// Index 0 works because the store is reset before each test, so this is the only feedback.
		JSONObject sent = backend.store().feedback().get(0);
		assertEquals("1", sent.getString("userId"));
		assertEquals("票据小王", sent.getString("uname"));
		assertEquals("希望增加夜间模式", sent.getString("content"));
	}

	@Test
	public void emptyOrTooLongFeedbackIsRefusedAndGuestsSendAsGuest() {
		// Launched directly with no sign-in, so the accepted feedback below is sent under the
		// guest name.
		ReplyActivity reply = launch(ReplyActivity.class, new Intent(context, ReplyActivity.class));
		EditText input = (EditText) reply.findViewById(R.id.et_feedback_content);
		// Whitespace alone is refused as empty input.
		input.setText("   ");
		reply.findViewById(R.id.btn_feedback_compelete).performClick();
		idle();
		assertEquals("您未输入任何内容", floatingToast());

		// 141 copies of one character is one past the 140 limit, so the counter reads over by 1
		// and sending is refused.
		input.setText(new String(new char[141]).replace('\0', '好'));
		assertEquals("您已超出1字", ((TextView) reply.findViewById(R.id.tv_feedback_textNum)).getText().toString());
		reply.findViewById(R.id.btn_feedback_compelete).performClick();
		idle();
		assertEquals("您输入的内容过长", floatingToast());
		assertFalse(reply.isFinishing());

		input.setText("很好用");
		reply.findViewById(R.id.btn_feedback_compelete).performClick();
		waitFor(() -> reply.isFinishing());
		// Only the last attempt reached the backend; neither refused attempt sent anything.
		assertEquals(1, backend.store().feedback().size());
		assertEquals("游客", backend.store().feedback().get(0).getString("uname"));
	}
}
