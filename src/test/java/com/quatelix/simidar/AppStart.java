package com.quatelix.simidar;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.quatelix.simidar.activity.GuideActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app from its launcher activity, as the manifest names it, and follows each screen
 * and service that it opens, pressing on where a screen waits for the user (the guide's last page).
 * Not a test: run it by name, `mvn test -Dtest=AppStart`.
 */
public class AppStart extends AppTest {

	@Test
	public void start() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// Starts from the launcher activity that the manifest declares.
		Activity screen = launch(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
		System.out.println("Backend stand-in on 127.0.0.1:" + backend.port());
		System.out.println("Screen: " + screen.getClass().getSimpleName());
		// Follows at most 10 screens, so a chain of screens that loops cannot run forever.
		for (int step = 0; step < 10; step++) {
			// Services are only created, not sent a start command, and are drained before each
			// step.
			for (Intent service; (service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
				Robolectric.buildService(Class.forName(service.getComponent().getClassName()).asSubclass(android.app.Service.class), service).create();
				System.out.println("  (service started: " + service.getComponent().getShortClassName() + ")");
			}
			// Two seconds of looper time lets delayed transitions, such as a splash timer, fire.
			idleFor(2000);
			Intent next = shadowOf(screen).getNextStartedActivity();
			// The guide starts nothing on its own, so the run jumps to its last page and presses
			// next.
			if (next == null && screen instanceof GuideActivity) {
				ViewPager pager = (ViewPager) screen.findViewById(R.id.vp_anim);
				pager.setCurrentItem(pager.getAdapter().getCount() - 1);
				idle();
				System.out.println("  (guide: last page, next button pressed)");
				screen.findViewById(R.id.btn_next).performClick();
				next = shadowOf(screen).getNextStartedActivity();
			}
			if (next == null) {
				break;
			}
			screen = launch(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
			System.out.println("Screen: " + screen.getClass().getSimpleName());
		}
		System.out.println("The app rests on " + screen.getClass().getSimpleName());
	}
}
