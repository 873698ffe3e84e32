/*
 * Tests for the start-up flow. The welcome screen starts MyService and, after a delay, opens the
 * three-page guide on a first launch or the main screen otherwise. The guide's button clears the
 * first-launch flag and opens the main screen.
 */
package com.quatelix.simidar.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.quatelix.simidar.AppTest;
import com.quatelix.simidar.R;
import com.quatelix.simidar.service.MyService;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class StartTest extends AppTest {

	@Test
	public void firstLaunchShowsTheGuideThenHome() {
		WelcomeActivity welcome = launch(WelcomeActivity.class, new Intent());
		Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals(MyService.class.getName(), service.getComponent().getClassName());
		// Nothing starts at 1900 ms, and the guide starts by 2000 ms, which places the welcome
		// delay between the two.
		idleFor(1900);
		assertEquals(null, shadowOf(welcome).getNextStartedActivity());
		idleFor(100);

		GuideActivity guide = follow(welcome, GuideActivity.class);
		ViewPager pager = (ViewPager) guide.findViewById(R.id.vp_anim);
		assertEquals(3, pager.getAdapter().getCount());
		// The pager is moved to its last page before the button is pressed.
		pager.setCurrentItem(2);
		idle();
		guide.findViewById(R.id.btn_next).performClick();
		assertFalse(prefs().isFirstLaunch());
		follow(guide, MainActivity.class);
	}

	@Test
	public void laterLaunchGoesStraightHome() {
		// With the first-launch flag already cleared, the welcome screen skips the guide.
		prefs().setFirstLaunch(false);
		WelcomeActivity welcome = launch(WelcomeActivity.class, new Intent());
		idleFor(2000);
		follow(welcome, MainActivity.class);
	}
}
