/*
 * Robolectric tests of the home screen, MainActivity: a list with one banner header row, then
 * article rows taken from the fake backend's document store. home() launches the screen and waits
 * until more than the header is listed, so every test starts from loaded data. The tests cover
 * opening articles from rows and from the banner, pull-down refresh and paging, an offline launch
 * served from what an earlier launch cached, the header and title-bar entries, and a double back
 * press that quits and reports usage time. They also cover the article player dialog and how
 * failed loads are handled.
 */
package com.quatelix.simidar.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.quatelix.simidar.AppTest;
import com.quatelix.simidar.R;
import com.quatelix.simidar.model.HomeTopicResponse;
import com.quatelix.simidar.service.MyService;

import com.alibaba.fastjson.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.Store;

public class HomeTest extends AppTest {

	private MainActivity home() {
		MainActivity main = launch(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
		// A count of 1 is the header alone, so waiting for more than 1 means the first page has
		// been bound.
		waitFor(() -> list(main).getCount() > 1);
		return main;
	}

	static ListView list(MainActivity main) {
		return (ListView) main.findViewById(R.id.aty_main_listview);
	}

	/** The title of the list row at this position (0 is the banner header). */
	static TextView rowTitle(MainActivity main, int position) {
		ListView list = list(main);
		// getChildAt counts only on-screen children, so the adapter position is shifted by the
		// first visible position; the row has to be on screen.
		return (TextView) list.getChildAt(position - list.getFirstVisiblePosition()).findViewById(R.id.aty_main_lv_item_name);
	}

	/** The list's header: the banner pager, then the ask entry. */
	private static ViewGroup header(MainActivity main) {
		// A short idle lets the list lay out, so child 0, the header, exists.
		idleFor(100);
		return (ViewGroup) list(main).getChildAt(0);
	}

	private static String next(MainActivity main) {
		// The next started intent is taken off the queue, so each call checks exactly one
		// navigation.
		return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void homeShowsBackendArticlesAndOpensThem() {
		MainActivity main = home();
		// One header row plus the twelve articles seeded in the store.
		assertEquals(1 + 12, list(main).getCount());
		assertEquals("央行下调再贴现利率", rowTitle(main, 1).getText().toString());
		assertEquals(Color.parseColor("#bc741b"), rowTitle(main, 1).getCurrentTextColor());

		shadowOf(list(main)).performItemClick(1);
		Intent article = shadowOf(main).getNextStartedActivity();
		assertEquals("101", article.getStringExtra("docId"));
		idle();
		// Once its article has been opened, the row's title turns from the first colour to the
		// grey one.
		assertEquals(Color.parseColor("#898989"), rowTitle(main, 1).getCurrentTextColor());

		waitFor(() -> ((ViewPager) header(main).getChildAt(0)).getAdapter() != null);
		ViewPager pager = (ViewPager) header(main).getChildAt(0);
		for (int i = 0; i < pager.getChildCount(); i++) {
			// The page whose left edge equals the pager's scroll offset is the one on screen; only
			// that page is clicked.
			if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
				pager.getChildAt(i).performClick();
			}
		}
		article = shadowOf(main).getNextStartedActivity();
		assertEquals(ArticleActivity.class.getName(), article.getComponent().getClassName());
		assertEquals("101", article.getStringExtra("docId"));
	}

	@Test
	public void pullDownRefreshesAndScrollOrPullUpLoadsTheNextPage() {
		// Eighteen more documents give 30 in the store, more than one page.
		for (int i = 1; i <= 18; i++) {
			Store.Doc d = new Store.Doc();
			d.docId = 200 + i;
			d.docTitle = "票据周报" + i;
			d.cDate = String.format("2015-02-%02d 08:00:00", i);
			backend.store().docs.add(d);
		}
		MainActivity main = home();
		View pull = main.findViewById(R.id.aty_main_pullrefresh);
		// The store's first document is removed after the first load, so a new first row after the
		// pull-down proves the data was fetched again.
		backend.store().docs.remove(0);

		drag(pull, 100, 100, 100, 500);
		waitFor(() -> "电子商业汇票系统新功能上线".equals(rowTitle(main, 1).getText().toString()));
		// Pages hold fourteen articles: 29 documents remain, so scrolling to row 13 loads the
		// second page (28 rows) and the pull-up at the end loads the last one (29).
		assertEquals(1 + 14, list(main).getCount());

		list(main).smoothScrollToPosition(13);
		waitFor(() -> list(main).getCount() == 1 + 28);

		// Selecting the last row puts the list at its end, so the upward drag from 400 to 0 counts
		// as a pull-up.
		list(main).setSelection(28);
		idleFor(100);
		drag(pull, 100, 400, 100, 0);
		waitFor(() -> list(main).getCount() == 1 + 29);
	}

	@Test
	public void offlineHomeIsServedFromTheCache() {
		// A first online launch fills the cache; then the active network is removed and the store
		// emptied, so the same twelve rows can only come from the cache.
		home().finish();
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);
		backend.store().docs.clear();
		MainActivity main = home();
		assertEquals(1 + 12, list(main).getCount());
		assertEquals("央行下调再贴现利率", rowTitle(main, 1).getText().toString());
	}

	@Test
	public void entriesOpenTheirScreensAndBackTwiceQuitsReportingUsage() {
		// Moving the service's start time back 90 seconds makes the reported duration at least 90.
		MyService.startTime = System.currentTimeMillis() - 90000;
		MainActivity main = home();
		View ask = header(main).getChildAt(1);
		ask.performClick();
		// Before sign-in, the ask entry only shows a dialog and starts no activity.
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertEquals(null, shadowOf(main).getNextStartedActivity());
		ShadowDialog.getLatestDialog().dismiss();
		signIn(1, "13800000001", "123456", "票据小王");
		ask.performClick();
		assertEquals(QuestionActivity.class.getName(), next(main));
		main.findViewById(R.id.title_goback).performClick();
		assertEquals(SearchActivity.class.getName(), next(main));
		main.findViewById(R.id.imgbtn_top_right).performClick();
		assertEquals(MineActivity.class.getName(), next(main));

		// The first back press only shows the toast and keeps the screen; the second finishes it,
		// and the usage report reaches the store later, hence the wait.
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("再按一次退出票据私密答", ShadowToast.getTextOfLatestToast());
		assertFalse(main.isFinishing());
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(main.isFinishing());
		waitFor(() -> !backend.store().reports().isEmpty());
		JSONObject report = backend.store().reports().get(0);
		assertEquals("appduration", report.getString("kind"));
		assertEquals("1", report.getString("userId"));
		assertTrue(Integer.parseInt(report.getString("duration")) >= 90);
	}

	@Test
	public void thePlayButtonOfARowSpeaksItsArticle() {
		MainActivity main = home();
		idleFor(100);
		list(main).getChildAt(1).findViewById(R.id.aty_main_lv_item_iv).performClick();
		Dialog player = ShadowDialog.getLatestDialog();
		assertTrue(player.isShowing());
		assertEquals("央行下调再贴现利率", ((TextView) player.findViewById(R.id.tv_play_title)).getText().toString());
		ImageView play = (ImageView) player.findViewById(R.id.iv_play);
		SeekBar progress = (SeekBar) player.findViewById(R.id.ll_pop_seekbar);
		// Each poll idles so that the player's scheduled progress updates run; the wait ends once
		// progress is above zero.
		waitFor(() -> {
			idleFor(500);
			return progress.getProgress() > 0;
		});

		// A press while playing pauses: the icon becomes the play drawable, and 20 s of idling
		// leave the progress where it was.
		play.performClick();
		assertEquals(R.drawable.pop_play_selector, shadowOf(play.getDrawable()).getCreatedFromResId());
		int paused = progress.getProgress();
		idleFor(20000);
		assertEquals(paused, progress.getProgress());
		play.performClick();
		idleFor(3000);
		assertTrue(progress.getProgress() > paused);

		// Closing the dialog stops playback; the progress reads 0 and stays there through 20 s of
		// idling.
		player.findViewById(R.id.btn_pop_close).performClick();
		assertFalse(player.isShowing());
		idleFor(20000);
		assertEquals(0, progress.getProgress());

		// With only document 101 left, the refreshed list has one article, and the player shows no
		// next button.
		backend.store().docs.removeIf(d -> d.docId != 101);
		drag(main.findViewById(R.id.aty_main_pullrefresh), 100, 100, 100, 500);
		waitFor(() -> list(main).getCount() == 1 + 1);
		idleFor(100);
		list(main).getChildAt(1).findViewById(R.id.aty_main_lv_item_iv).performClick();
		assertTrue(player.isShowing());
		assertEquals(View.GONE, player.findViewById(R.id.iv_next).getVisibility());
	}

	@Test
	public void failedLoadsEndTheRefreshAndAreReportedByThePlayer() {
		MainActivity main = home();
		// Each refresh is started and then ended by the callback, fed first an empty response and
		// then null; a negative top margin on the first child means the refresh header has gone
		// back up.
		main.refreshView.startRefresh();
		new MainTopicCallback(main).onSuccess(new HomeTopicResponse());
		assertTrue(((ViewGroup.MarginLayoutParams) main.refreshView.getChildAt(0).getLayoutParams()).topMargin < 0);
		main.refreshView.startRefresh();
		new MainTopicCallback(main).onSuccess(null);
		assertTrue(((ViewGroup.MarginLayoutParams) main.refreshView.getChildAt(0).getLayoutParams()).topMargin < 0);

		idleFor(100);
		// whileServerDown runs the click with the backend unreachable and waits for the
		// fetch-failure toast; the dialog still opens, with its next button hidden.
		whileServerDown(() -> list(main).getChildAt(1).findViewById(R.id.aty_main_lv_item_iv).performClick(),
				() -> "取数据失败".equals(floatingToast()));
		assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.iv_next).getVisibility());
	}
}
