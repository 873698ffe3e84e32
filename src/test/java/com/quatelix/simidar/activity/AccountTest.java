/*
 * Robolectric tests of the account flows: register, log in, password recovery and change, rename,
 * avatar and log out. Each flow is driven through the screens as a user taps them, and the result
 * is checked both on screen and among the backend store's users. The helpers type into, click and
 * read views, turn the main looper after each click, and name the activity a screen started last.
 * openAccount reaches AccountActivity through MineActivity as the app does. MediaScanner answers
 * the app's media-store call so that the camera path can be followed.
 */
package com.quatelix.simidar.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.quatelix.simidar.AppTest;
import com.quatelix.simidar.R;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.Store;

public class AccountTest extends AppTest {

	private static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	/**
	 * Idles after the click so that work posted to the main looper, such as toasts and dialogs,
	 * has run before the test looks.
	 */
	private static void click(Activity a, int id) {
		a.findViewById(id).performClick();
		idle();
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/**
	 * Takes, and so consumes, the next started intent and returns the last segment of its class
	 * name. For example, ".activity.LoginActivity" becomes "LoginActivity". Returns null when
	 * nothing was started.
	 */
	private static String started(Activity a) {
		Intent next = shadowOf(a).getNextStartedActivity();
		return next == null ? null : next.getComponent().getShortClassName().replaceFirst(".*\\.", "");
	}

	/**
	 * Finds a backend account by phone; null when none has it, which the tests use to show an
	 * account was not created.
	 */
	private Store.User user(String phone) {
		return backend.store().users.stream().filter(u -> u.phone.equals(phone)).findFirst().orElse(null);
	}

	/**
	 * Needs a signed-in user: without one, the account row shows the login dialog and follow
	 * fails.
	 */
	private AccountActivity openAccount() {
		MineActivity mine = launch(MineActivity.class, new Intent());
		click(mine, R.id.ll_account);
		return follow(mine, AccountActivity.class);
	}

	/** The size of the picture shown (legacy graphics draw no pixels): the round cut of a 120x80 picture is 60x60. */
	private static String shown(ImageView view) {
		Bitmap b = ((BitmapDrawable) view.getDrawable()).getBitmap();
		return b.getWidth() + "x" + b.getHeight();
	}

	/** The system's media store, asked to index the file the camera is to write. */
	public static class MediaScanner extends ContentProvider {
		/**
		 * Holds the last argument passed to call, the path the test later writes the camera
		 * picture to; it is static so the test can read it without a handle to the provider.
		 */
		static String scanned;

		@Override
		public Bundle call(String method, String arg, Bundle extras) {
			scanned = arg;
			Bundle out = new Bundle();
			// Every method name gets the same content URI back under EXTRA_STREAM.
			out.putParcelable(Intent.EXTRA_STREAM, Uri.parse("content://media/external/images/media/1"));
			return out;
		}

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			return null;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	@Test
	public void registerSendsCodeThenSignsIn() {
		MineActivity mine = launch(MineActivity.class, new Intent());
		click(mine, R.id.tv_login);
		LoginActivity login = follow(mine, LoginActivity.class);
		click(login, R.id.login_reg);
		RegistActivity regist = follow(login, RegistActivity.class);

		type(regist, R.id.et_regist_phonenum, "13800000001");
		click(regist, R.id.imgbtn_regist_get_authcode);
		// A phone that is already registered gets a toast instead of a code, and the store records
		// no SMS for it.
		waitFor(() -> "已是\"银行人\"用户，可直接登录".equals(floatingToast()));
		assertNull(backend.store().lastSmsCode("13800000001"));

		type(regist, R.id.et_regist_phonenum, "13900000009");
		click(regist, R.id.imgbtn_regist_get_authcode);
		waitFor(() -> text(regist, R.id.imgbtn_regist_get_authcode).equals("激活码已发送"));
		// One second after sending, the countdown reads fifty-something seconds (e.g. 59); 60 s
		// later it has run out and the button offers to resend.
		idleFor(1000);
		assertTrue(text(regist, R.id.tv_regist_countdown).matches("5\\d秒后重新获取"));
		idleFor(60000);
		assertEquals("重新获取激活码", text(regist, R.id.imgbtn_regist_get_authcode));

		String code = backend.store().lastSmsCode("13900000009");
		type(regist, R.id.et_regist_authcode, code);
		// The five-character password is one short of the six minimum. The ten-digit phone is
		// typed next, so the checks fire in turn: first the phone, then the password after the
		// phone is corrected.
		type(regist, R.id.et_regist_password, "abc12");
		click(regist, R.id.cb_regist_agree);
		type(regist, R.id.et_regist_phonenum, "1390000000");
		click(regist, R.id.btn_regist_reg);
		assertEquals("请输入正确的手机号", floatingToast());
		type(regist, R.id.et_regist_phonenum, "13900000009");
		click(regist, R.id.btn_regist_reg);
		assertEquals("请设置6到16个字符的密码", floatingToast());
		assertNull(user("13900000009"));
		type(regist, R.id.et_regist_password, "abc123");
		// Any six digits other than the real code: choosing between two values gives a wrong one
		// even if the sent code is 000000.
		type(regist, R.id.et_regist_authcode, code.equals("000000") ? "000001" : "000000");
		click(regist, R.id.btn_regist_reg);
		waitFor(() -> "注册失败".equals(floatingToast()));
		assertNull(user("13900000009"));

		type(regist, R.id.et_regist_authcode, code);
		click(regist, R.id.btn_regist_reg);
		waitFor(regist::isFinishing);
		// The backend keeps the plain password, while the preferences keep only its digest.
		assertEquals("abc123", user("13900000009").password);
		assertEquals(String.valueOf(user("13900000009").userId), prefs().getUserId());
		assertEquals(prefs().digest("abc123"), prefs().getPassword());
		assertEquals(user("13900000009").nickname, text(launch(MineActivity.class, new Intent()), R.id.tv_username));
	}

	@Test
	public void loginSavesTheSessionAndTheLoginDialogGoes() {
		MineActivity mine = launch(MineActivity.class, new Intent());
		click(mine, R.id.ll_account);
		// Without a session, the account row opens the login dialog, and its confirm button starts
		// LoginActivity.
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		dialog.findViewById(R.id.btn_confirm).performClick();
		LoginActivity login = follow(mine, LoginActivity.class);

		type(login, R.id.et_login_phonenum, "13800000003");
		type(login, R.id.et_login_pwd, "654321");
		click(login, R.id.btn_login_log);
		// Logging in before ticking the terms box is refused with a system toast, not the floating
		// one.
		assertEquals("您还没有阅读条款和政策！", ShadowToast.getTextOfLatestToast());
		click(login, R.id.ll_login_safe);
		click(login, R.id.btn_login_log);
		waitFor(login::isFinishing);

		// The login answer fills the whole session for user 3: id, phone, nickname, avatar and
		// muted flag.
		assertEquals("3", prefs().getUserId());
		assertEquals("13800000003", prefs().getPhone());
		assertEquals("老李", prefs().getNickname());
		assertEquals("http://app.notes.example/note/attach/avatar/3.png", prefs().getAvatar());
		assertTrue(prefs().isMuted());
		assertEquals(prefs().digest("654321"), prefs().getPassword());
		// No value in the user preferences file equals the plain password.
		assertFalse(login.getSharedPreferences("simidar_user", 0).getAll().containsValue("654321"));
		// Now signed in, the same row leads straight to AccountActivity.
		click(mine, R.id.ll_account);
		follow(mine, AccountActivity.class);
	}

	@Test
	public void loginRefusesUnknownPhoneAndWrongPassword() {
		LoginActivity login = launch(LoginActivity.class, new Intent());
		EditText phone = login.findViewById(R.id.et_login_phonenum);
		// Moving focus from the phone field to the password field makes the app check the typed
		// phone, with no button pressed.
		phone.requestFocus();
		phone.setText("13800000099");
		login.findViewById(R.id.et_login_pwd).requestFocus();
		waitFor(() -> "非注册用户".equals(floatingToast()));

		type(login, R.id.et_login_phonenum, "13800000001");
		type(login, R.id.et_login_pwd, "1234567");
		click(login, R.id.ll_login_safe);
		click(login, R.id.btn_login_log);
		waitFor(() -> "用户名或密码错误".equals(floatingToast()));
		assertFalse(prefs().isLogin());
		assertFalse(login.isFinishing());
	}

	@Test
	public void forgottenPasswordIsResetWithTheSmsCode() {
		LoginActivity login = launch(LoginActivity.class, new Intent());
		click(login, R.id.tv_login_getbackpwd);
		FindPassActivity find = follow(login, FindPassActivity.class);
		type(find, R.id.forgot_number, "13800000002");
		click(find, R.id.forgot_submit);
		// The code request goes over the network, so the test waits for the next screen to be
		// started before following it.
		waitFor(() -> shadowOf(find).peekNextStartedActivity() != null);
		ResetPassActivity reset = follow(find, ResetPassActivity.class);
		String code = backend.store().lastSmsCode("13800000002");

		// A wrong code is refused and the stored password stays as it was.
		type(reset, R.id.aty_reset_yanzheng, code.equals("000000") ? "000001" : "000000");
		type(reset, R.id.aty_reset_password, "newpass1");
		type(reset, R.id.aty_reset_passwordagain, "newpass1");
		click(reset, R.id.aty_reset_submit);
		waitFor(() -> "失败".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("abcdef", user("13800000002").password);

		type(reset, R.id.aty_reset_yanzheng, code);
		click(reset, R.id.aty_reset_submit);
		waitFor(reset::isFinishing);
		// After a successful reset, the reset screen finishes and opens login, where the new
		// password then works.
		LoginActivity again = follow(reset, LoginActivity.class);
		type(again, R.id.et_login_phonenum, "13800000002");
		type(again, R.id.et_login_pwd, "newpass1");
		click(again, R.id.ll_login_safe);
		click(again, R.id.btn_login_log);
		waitFor(() -> prefs().isLogin());
		assertEquals("2", prefs().getUserId());
	}

	@Test
	public void changePasswordChecksTheOldOneAndSavesTheNew() {
		signIn(1, "13800000001", "123456", "票据小王");
		AccountActivity account = openAccount();
		click(account, R.id.rl_changepwd);
		ChangePasswordActivity change = follow(account, ChangePasswordActivity.class);
		type(change, R.id.et_oldpwd, "654321");
		type(change, R.id.et_newpwd, "abc1234");
		type(change, R.id.et_confirm, "abc1234");
		click(change, R.id.submit);
		// The toast is read right after the click with no wait, so the wrong old password is
		// refused without waiting on a network answer.
		assertEquals("旧密码错误", floatingToast());

		type(change, R.id.et_oldpwd, "123456");
		click(change, R.id.submit);
		waitFor(change::isFinishing);
		assertEquals("abc1234", user("13800000001").password);
		assertEquals(prefs().digest("abc1234"), prefs().getPassword());
	}

	@Test
	public void renameRefusesATakenNameAndShowsTheNewOne() {
		signIn(1, "13800000001", "123456", "票据小王");
		AccountActivity account = openAccount();
		click(account, R.id.rl_nickname);
		RenameActivity rename = follow(account, RenameActivity.class);
		type(rename, R.id.et_nickname, "承兑达人");
		click(rename, R.id.tv_confirm);
		// The name already belongs to user 2, so the backend refuses it and user 1 keeps the old
		// name.
		waitFor(() -> "修改失败，已有同名".equals(floatingToast()));
		assertEquals("票据小王", user("13800000001").nickname);

		type(rename, R.id.et_nickname, "小王");
		click(rename, R.id.tv_confirm);
		waitFor(rename::isFinishing);
		assertEquals("小王", user("13800000001").nickname);
		// Freshly launched screens also show the new name.
		assertEquals("小王", text(launch(MineActivity.class, new Intent()), R.id.tv_username));
		assertEquals("小王", text(launch(AccountActivity.class, new Intent()), R.id.tv_nickname));
	}

	@Test
	public void avatarFromCameraOrGalleryIsUploadedAndShownRound() throws Exception {
		// Registers MediaScanner under the media authority so that the app's call to the media
		// store reaches it and gets back its fixed URI.
		Robolectric.setupContentProvider(MediaScanner.class, "media");
		signIn(1, "13800000001", "123456", "票据小王");
		prefs().saveAvatar("http://app.notes.example/note/attach/avatar/1.png");
		AccountActivity account = openAccount();
		// A picture wider than tall, so the shown size proves the round cut was made.
		Bitmap picture = Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888);
		picture.eraseColor(0xff3366cc);

		click(account, R.id.rl_myportrait);
		ShadowDialog.getLatestDialog().findViewById(R.id.item_popupwindows_camera).performClick();
		// The camera intent is only recorded. The test plays the camera by writing a JPEG to the
		// path the app gave the media store, then returning RESULT_OK.
		Intent camera = shadowOf(account).getNextStartedActivityForResult().intent;
		assertEquals("android.media.action.IMAGE_CAPTURE", camera.getAction());
		File shot = new File(MediaScanner.scanned);
		try (FileOutputStream out = new FileOutputStream(shot)) {
			picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		shadowOf(account).receiveResult(camera, Activity.RESULT_OK, null);
		// The crop request must point at that same file, and its result carries the picture in the
		// data extra.
		Intent crop = shadowOf(account).getNextStartedActivityForResult().intent;
		assertEquals(Uri.fromFile(shot), crop.getData());
		shadowOf(account).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", picture));
		// The upload is done once the backend holds an avatar for user 1.
		waitFor(() -> user("13800000001").avatar != null);
		assertEquals("60x60", shown((ImageView) account.findViewById(R.id.iv_portrait)));
		assertEquals("60x60", shown((ImageView) launch(MineActivity.class, new Intent()).findViewById(R.id.iv_portrait)));

		// The second upload, from the gallery, must replace the stored avatar with a different
		// value.
		String first = user("13800000001").avatar;
		click(account, R.id.rl_myportrait);
		ShadowDialog.getLatestDialog().findViewById(R.id.item_popupwindows_Photo).performClick();
		Intent pick = shadowOf(account).getNextStartedActivityForResult().intent;
		assertEquals("android.intent.action.PICK", pick.getAction());
		Uri chosen = Uri.parse("content://media/external/images/media/7");
		shadowOf(account).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(chosen));
		crop = shadowOf(account).getNextStartedActivityForResult().intent;
		assertEquals(chosen, crop.getData());
		shadowOf(account).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", picture));
		waitFor(() -> !first.equals(user("13800000001").avatar));
	}

	@Test
	public void logoutClearsTheSession() {
		signIn(1, "13800000001", "123456", "票据小王");
		AccountActivity account = openAccount();
		click(account, R.id.btn_logout);
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertFalse(prefs().isLogin());
		// Logout leaves an empty saved password, not the digest.
		assertEquals("", prefs().getPassword());
		assertTrue(account.isFinishing());
		MineActivity mine = launch(MineActivity.class, new Intent());
		assertEquals("您尚未登录", text(mine, R.id.tv_username));
		assertEquals(View.VISIBLE, mine.findViewById(R.id.tv_login).getVisibility());
	}

	@Test
	public void mineRowsOpenTheirScreensPersonalOnesAfterLogin() {
		MainActivity main = launch(MainActivity.class, new Intent());
		click(main, R.id.imgbtn_top_right);
		MineActivity mine = follow(main, MineActivity.class);
		// While signed out, each personal row shows the login dialog and starts nothing. started
		// consumes the queue, so each later check sees only its own click.
		int[] personal = { R.id.ll_account, R.id.tv_myanswer, R.id.tv_mycomment, R.id.rl_mycollect };
		for (int id : personal) {
			click(mine, id);
			Dialog dialog = ShadowDialog.getLatestDialog();
			assertTrue(dialog.isShowing());
			assertEquals("您还没有登陆", ((TextView) dialog.findViewById(R.id.tv_login_dialog_title)).getText().toString());
			assertNull(started(mine));
			dialog.dismiss();
		}
		click(mine, R.id.tv_login);
		assertEquals("LoginActivity", started(mine));
		click(mine, R.id.rl_aboutus);
		assertEquals("AboutActivity", started(mine));
		click(mine, R.id.rl_settings);
		assertEquals("SettingActivity", started(mine));

		// After sign-in the same rows open their screens, pairing personal[i] with screens[i].
		signIn(1, "13800000001", "123456", "票据小王");
		String[] screens = { "AccountActivity", "FAQsActivity", "MyCommentActivity", "StowActivity" };
		for (int i = 0; i < personal.length; i++) {
			click(mine, personal[i]);
			assertEquals(screens[i], started(mine));
		}
	}

	@Test
	public void agreementLinksOpenTheTerms() {
		LoginActivity login = launch(LoginActivity.class, new Intent());
		click(login, R.id.login_useful);
		AgreementActivity terms = follow(login, AgreementActivity.class);
		WebView page = terms.findViewById(R.id.wv_agreement);
		assertEquals("http://app.host.example/banker/agreement.jsp", shadowOf(page).getLastLoadedUrl());

		// Registration's terms link starts the same screen.
		RegistActivity regist = launch(RegistActivity.class, new Intent());
		click(regist, R.id.tv_regist_agreement);
		assertEquals("AgreementActivity", started(regist));
	}
}
