package com.quatelix.simidar;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import com.quatelix.simidar.application.SoftApplication;
import com.quatelix.simidar.database.AppDatabaseHelper;
import com.quatelix.simidar.sps.UserPrefs;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import server.BackendServer;

/** Base of the app's tests: the backend stand-in on the proxy port, fresh app state for each test. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	protected BackendServer backend;

	@Before
	public void startBackend() throws Exception {
		// Uses the http.proxyPort property, or 18080 when it is unset. whileServerDown changes the
		// same property to cut the app off.
		backend = BackendServer.start(Integer.parseInt(System.getProperty("http.proxyPort", "18080")));
		// Each test starts from the seeded data.
		backend.store().reset();
		// Clears static singletons so that each test rebuilds them against its own application.
		reset(UserPrefs.class, "instance");
		reset(AppDatabaseHelper.class, "instance");
		reset(SoftApplication.class, "appInfo");
		SoftApplication.unDestroyActivityList.clear();
	}

	private static void reset(Class<?> type, String field) throws Exception {
		Field f = type.getDeclaredField(field);
		f.setAccessible(true);
		// The target is null because these are static fields.
		f.set(null, null);
	}

	/** Signs in as a seed user, saving the session as the login screen does. */
	protected void signIn(int userId, String phone, String password, String nickname) {
		SoftApplication app = (SoftApplication) RuntimeEnvironment.getApplication();
		// The user id is stored as a string, the same way the login flow saves it.
		app.login(phone, true, String.valueOf(userId));
		prefs().saveNickname(nickname);
		prefs().savePassword(password);
	}

	protected UserPrefs prefs() {
		return UserPrefs.getInstance(RuntimeEnvironment.getApplication());
	}

	/** Starts an activity as the system would, through its whole start-up. */
	protected static <T extends Activity> T launch(Class<T> type, Intent intent) {
		// setup() runs the activity through create, start and resume and makes it visible.
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** The activity that this one started last, launched; fails when it started none of that class. */
	@SuppressWarnings("unchecked")
	protected static <T extends Activity> T follow(Activity from, Class<T> type) {
		// Takes the intent off the queue, so a second call sees the next one.
		Intent next = shadowOf(from).getNextStartedActivity();
		if (next == null || !type.getName().equals(next.getComponent().getClassName())) {
			throw new AssertionError("expected " + type.getSimpleName() + " to start, got " + next);
		}
		return launch(type, next);
	}

	/** The text of the floating toast (BaseActivity.showToast) on screen last, or null when none shows. */
	protected static String floatingToast() {
		WindowManager wm = (WindowManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.WINDOW_SERVICE);
		List<View> views = ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews();
		// Searches from the newest window backwards, so the latest toast wins.
		for (int i = views.size() - 1; i >= 0; i--) {
			TextView text = views.get(i).findViewById(R.id.text);
			if (text != null) {
				return text.getText().toString();
			}
		}
		return null;
	}

	/** A finger pressed at (fromX, fromY) of the view, moved in steps to (toX, toY) and lifted. */
	protected static void drag(View view, float fromX, float fromY, float toX, float toY) {
		long t = SystemClock.uptimeMillis();
		// Coordinates are relative to the view. With four even steps, a drag from y 0 to 400 moves
		// through 100, 200, 300 and 400, 20 ms apart, and lifts at 100 ms.
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
		for (int i = 1; i <= 4; i++) {
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE,
					fromX + (toX - fromX) * i / 4, fromY + (toY - fromY) * i / 4, 0));
		}
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, toX, toY, 0));
		idle();
	}

	/** The list with this id once it shows its rows (a LoadingHelper takes it off screen while loading). */
	protected static ListView loadedList(Activity activity, int id) {
		waitFor(() -> {
			ListView list = (ListView) activity.findViewById(id);
			// A set adapter is taken as the sign that loading finished.
			return list != null && list.getAdapter() != null;
		});
		return (ListView) activity.findViewById(id);
	}

	/** The view in this tree showing this text, or null. */
	protected static View withText(View view, String text) {
		// Needs an exact text match. The search is depth-first, and the first match in child order
		// is returned.
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
			return view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			View found = withText(((ViewGroup) view).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** Runs the step, and the main looper until the condition holds, with the backend unreachable. */
	protected static void whileServerDown(Runnable step, BooleanSupplier condition) {
		String port = System.getProperty("http.proxyPort");
		// Binds a free port and closes it straight away. Nothing listens there afterwards, so
		// connections are refused.
		try (ServerSocket socket = new ServerSocket(0)) {
			System.setProperty("http.proxyPort", String.valueOf(socket.getLocalPort()));
		} catch (IOException e) {
			throw new AssertionError(e);
		}
		try {
			step.run();
			waitFor(condition);
		} finally {
			// Restored even when the step or the wait fails.
			System.setProperty("http.proxyPort", port);
		}
	}

	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected static void idleFor(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** Runs the main looper until the condition holds (answers from worker threads), at most 10 s. */
	protected static void waitFor(BooleanSupplier condition) {
		// Uses the wall clock, since the answers come from real worker threads and not from looper
		// time.
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			idle();
			try {
				// The short sleep gives those threads time to post their results.
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}
}
