/*
 * Robolectric tests that drive the app's network layer against the test backend reached through
 * AppTest. One test sends a login through HttpClient.request and checks that the parsed
 * LoginResponse reaches onSuccess on the main looper's thread. Another points the http.proxyPort
 * system property at a port nothing listens on, then expects the login screen's failure toast and
 * no saved login. The last two upload a multipart question and compare what the backend Store
 * holds byte for byte, and wait for the home ViewPager to show a loaded banner bitmap.
 */
package com.quatelix.simidar.net;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.lidroid.xutils.exception.HttpException;
import com.quatelix.simidar.AppTest;
import com.quatelix.simidar.R;
import com.quatelix.simidar.activity.LoginActivity;
import com.quatelix.simidar.activity.MainActivity;
import com.quatelix.simidar.been.FormFile;
import com.quatelix.simidar.image.UploadUtil;
import com.quatelix.simidar.model.LoginResponse;
import com.quatelix.simidar.parser.LoginParser;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import server.Store;

public class HttpClientTest extends AppTest {

	@Test
	public void answerComesBackParsedOnTheMainThread() {
		// Slot 0 gets the parsed result or the error, and slot 1 gets the thread onSuccess ran on;
		// an array is used because the anonymous callback can only write through effectively final
		// locals.
		Object[] got = new Object[2];
		HttpClient.request(RuntimeEnvironment.getApplication(), "http://app.notes.example/note/admin/login.action",
				RequestParams.getInstance().buildLogin("13800000002", "abcdef"), new LoginParser(), new RequestCallback() {
					public void onStart() {
					}

					public void onSuccess(Object result) {
						got[0] = result;
						got[1] = Thread.currentThread();
					}

					public void onFailure(HttpException error, String msg) {
						got[0] = error;
					}
				});
		waitFor(() -> got[0] != null);
		assertSame(Looper.getMainLooper().getThread(), got[1]);
		// If onFailure ran, slot 0 holds the HttpException and this cast fails the test with a
		// ClassCastException.
		LoginResponse response = (LoginResponse) got[0];
		assertTrue(response.success);
		assertEquals(2, response.userId);
		assertEquals("承兑达人", response.nickname);
	}

	@Test
	public void unreachableServerReachesTheFailurePath() throws Exception {
		LoginActivity login = launch(LoginActivity.class, new Intent());
		((EditText) login.findViewById(R.id.et_login_phonenum)).setText("13800000001");
		login.findViewById(R.id.ll_login_safe).performClick();

		int closed;
		// Binding port 0 lets the OS choose a free port, and try-with-resources closes the socket
		// at once, so the number names a port with no listener.
		try (ServerSocket socket = new ServerSocket(0)) {
			closed = socket.getLocalPort();
		}
		String port = System.getProperty("http.proxyPort");
		System.setProperty("http.proxyPort", String.valueOf(closed));
		try {
			((EditText) login.findViewById(R.id.et_login_pwd)).setText("123456");
			login.findViewById(R.id.btn_login_log).performClick();
			waitFor(() -> "当前连不上服务器".equals(floatingToast()));
		} finally {
			// Puts the previous proxy port back so later tests are not left pointing at the closed
			// port.
			System.setProperty("http.proxyPort", port);
		}
		assertFalse(prefs().isLogin());
	}

	@Test
	public void multipartUploadArrivesWhole() throws Exception {
		byte[] photo = new byte[3000];
		for (int i = 0; i < photo.length; i++) {
			// A repeating, non-constant pattern (i = 37 gives 259, stored as the byte 3) means a
			// dropped, shifted or truncated chunk of the 3000 bytes changes the array compared
			// below.
			photo[i] = (byte) (i * 7);
		}
		File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.jpg");
		Files.write(file.toPath(), photo);
		Map<String, String> fields = new HashMap<String, String>();
		fields.put("userId", "1");
		fields.put("qcontent", "汇票到期怎么办？");
		assertTrue(UploadUtil.upload("http://app.service.example/note/quest/newquest.action", fields,
				Collections.singletonList(new FormFile("photo.jpg", file, "upload", "image/jpeg"))));

		// The uploaded question is read back as the last entry of the store's quest list.
		Store.Quest quest = backend.store().quests.get(backend.store().quests.size() - 1);
		assertEquals(1, quest.userId);
		assertEquals("汇票到期怎么办？", quest.qcontent);
		List<Store.Upload> files = backend.store().questFiles(quest.qId);
		assertEquals(1, files.size());
		assertEquals("photo.jpg", files.get(0).name);
		assertEquals("image/jpeg", files.get(0).contentType);
		assertArrayEquals(photo, files.get(0).data);
	}

	@Test
	public void homeBannerImagesAreLoadedIntoTheirViews() {
		MainActivity main = launch(MainActivity.class, new Intent());
		ViewPager pager = find((ViewGroup) main.findViewById(R.id.aty_main_listview), ViewPager.class);
		waitFor(() -> pager.getVisibility() == View.VISIBLE && pager.getChildCount() > 0
				&& ((ImageView) pager.getChildAt(0)).getDrawable() != null);
		BitmapDrawable image = (BitmapDrawable) ((ImageView) pager.getChildAt(0)).getDrawable();
		assertEquals(64, image.getBitmap().getWidth());
	}

	/**
	 * Depth-first search for the first descendant of the given type, checking each child before
	 * descending into it; it gives null when there is none.
	 */
	private static <T extends View> T find(ViewGroup group, Class<T> type) {
		for (int i = 0; i < group.getChildCount(); i++) {
			View child = group.getChildAt(i);
			if (type.isInstance(child)) {
				return type.cast(child);
			}
			if (child instanceof ViewGroup && find((ViewGroup) child, type) != null) {
				return find((ViewGroup) child, type);
			}
		}
		return null;
	}
}
