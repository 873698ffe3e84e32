/*
 * Robolectric tests for the results screen. It has three tabs, each backed by its own ListView,
 * plus a consult entry. open launches the screen with a keyword in "keycode". tap clicks a view
 * and then idles. Both then wait for tipsTab to be clickable again, which the tests use as the
 * sign that a load has finished. Assertions read titles through SearchTest.rows, read the
 * load-more footer as the adapter's last item, and drive pull-to-refresh with drag.
 */
package com.quatelix.simidar.activity;

import static com.quatelix.simidar.activity.SearchTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.quatelix.simidar.AppTest;
import com.quatelix.simidar.R;

import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.Store;

public class SearchTwoTest extends AppTest {

	/** The results screen as SearchActivity opens it for this keyword, with its first tab loaded. */
	private SearchTwoActivity open(String keyword) {
		SearchTwoActivity two = launch(SearchTwoActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), SearchTwoActivity.class).putExtra("keycode", keyword));
		// The tests rely on tipsTab becoming clickable again once the first tab's results have
		// loaded.
		waitFor(() -> two.tipsTab.isClickable());
		return two;
	}

	private static ListView list(SearchTwoActivity two, int id) {
		return (ListView) two.findViewById(id);
	}

	private static List<String> titles(SearchTwoActivity two) {
		return rows(list(two, R.id.search_date_list1), R.id.aty_main_lv_item_name);
	}

	private static EditText box(SearchTwoActivity two) {
		return (EditText) two.findViewById(R.id.search_edit);
	}

	/** The load-more footer of this list. */
	private static TextView footer(ListView list) {
		// The footer is taken to be the adapter's last position. In a list without a footer, this
		// would return the last result row.
		return (TextView) list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
	}

	private static void tap(SearchTwoActivity two, int id) {
		two.findViewById(id).performClick();
		// idle runs the work the click posted before the wait starts polling for the load to end.
		idle();
		waitFor(() -> two.tipsTab.isClickable());
	}

	private static void drag(View view, float fromY, float toY) {
		// All three events share the down time t and sit 10 ms apart at x = 10, so only the
		// vertical move matters. A fromY below toY, such as 100 to 500, pulls the list down.
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, fromY, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 10, toY, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 10, toY, 0));
	}

	@Test
	public void threeTabsShowResultsThatOpenTheirPages() {
		SearchTwoActivity two = open("贴现");
		assertEquals(List.of("央行下调再贴现利率", "票据市场月度回顾", "多家银行收紧票据贴现额度"), titles(two));

		// Switching to the second tab shows list2 and hides list1.
		tap(two, R.id.search_date_knowledge);
		assertEquals(List.of("票据贴现的计算方法"), rows(list(two, R.id.search_date_list2), R.id.aty_main_lv_item_name));
		assertEquals(View.GONE, list(two, R.id.search_date_list1).getVisibility());

		tap(two, R.id.search_date_essence);
		ListView notes = list(two, R.id.search_date_list3);
		assertEquals(List.of("商业承兑汇票贴现利率一般多少？", "银行承兑汇票贴现需要哪些材料？"),
				rows(notes, R.id.aty_searchtwo_lv_item3_problem));
		// Question row 1 opens QuestDetailActivity with its id passed as the string "2".
		shadowOf(notes).performItemClick(1);
		Intent quest = shadowOf(two).getNextStartedActivity();
		assertEquals(QuestDetailActivity.class.getName(), quest.getComponent().getClassName());
		assertEquals("2", quest.getStringExtra("qid"));

		tap(two, R.id.search_date_tips);
		assertEquals(View.VISIBLE, list(two, R.id.search_date_list1).getVisibility());
		assertEquals(View.GONE, list(two, R.id.search_date_list3).getVisibility());
		// Back on the first tab, article row 2 opens ArticleActivity with docId "103".
		shadowOf(list(two, R.id.search_date_list1)).performItemClick(2);
		Intent article = shadowOf(two).getNextStartedActivity();
		assertEquals(ArticleActivity.class.getName(), article.getComponent().getClassName());
		assertEquals("103", article.getStringExtra("docId"));
	}

	@Test
	public void newKeywordSearchesAgainOrShowsNoResults() {
		SearchTwoActivity two = open("贴现");
		EditText box = box(two);
		TextView none = (TextView) two.findViewById(R.id.search_date_noresult);

		// A keyword with no matches shows the no-result view and hides the first list.
		box.setText("假票");
		tap(two, R.id.search_btn);
		assertEquals(View.VISIBLE, none.getVisibility());
		assertEquals(View.GONE, list(two, R.id.search_date_list1).getVisibility());

		box.setText("承兑");
		// Enter in the box searches just as the button does.
		box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
		waitFor(() -> two.tipsTab.isClickable());
		// The extra idle lets the refreshed adapter settle before the titles are read.
		idle();
		assertEquals(List.of("央行下调再贴现利率", "票据市场月度回顾", "商业承兑汇票推广提速"), titles(two));
		assertEquals(View.GONE, none.getVisibility());

		tap(two, R.id.btn_search_cancel);
		assertEquals("", box.getText().toString());
		tap(two, R.id.search_btn);
		assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void loadMoreFetchesNextPagesAndRefreshShowsNoMore() {
		// Nine category-1 documents whose titles contain the keyword push the results past one
		// page of 10. With these nine added, a footer click brings the list to 12, and 贴现周报1 lands
		// at index 11.
		for (int i = 1; i <= 9; i++) {
			Store.Doc d = new Store.Doc();
			d.docId = 200 + i;
			d.category = 1;
			d.docTitle = "贴现周报" + i;
			d.docBrief = "";
			d.docContent = "";
			d.cDate = "2015-02-0" + i + " 08:00:00";
			backend.store().docs.add(d);
		}
		SearchTwoActivity two = open("贴现");
		ListView tips = list(two, R.id.search_date_list1);
		assertEquals(10, titles(two).size());

		footer(tips).performClick();
		waitFor(() -> titles(two).size() == 12);
		assertEquals("贴现周报1", titles(two).get(11));
		// A second footer click brings nothing more. The wait ends once the footer shows its idle
		// label again, and the count stays at 12.
		footer(tips).performClick();
		waitFor(() -> two.tipsTab.isClickable() && "查看更多".equals(footer(tips).getText().toString()));
		assertEquals(12, titles(two).size());

		// After a narrower search, a downward drag from y 100 to 500 refreshes the list. The
		// single result remains, and the footer reports that there is no more.
		box(two).setText("再贴现");
		tap(two, R.id.search_btn);
		drag(tips, 100, 500);
		idle();
		assertEquals(List.of("央行下调再贴现利率"), titles(two));
		assertEquals("没有更多了", footer(tips).getText().toString());
	}

	@Test
	public void playButtonSpeaksTheArticle() {
		SearchTwoActivity two = open("贴现");
		ListView tips = list(two, R.id.search_date_list1);
		// The play icon in row 1 opens a player dialog titled with that row's article.
		tips.getAdapter().getView(1, null, tips).findViewById(R.id.aty_main_lv_item_iv).performClick();
		Dialog player = ShadowDialog.getLatestDialog();
		assertTrue(player.isShowing());
		assertEquals("央行下调再贴现利率", ((TextView) player.findViewById(R.id.tv_play_title)).getText().toString());
		SeekBar progress = (SeekBar) player.findViewById(R.id.ll_pop_seekbar);
		// Each poll moves the looper clock on by a second, so the player's scheduled progress
		// updates can run.
		waitFor(() -> {
			idleFor(1000);
			return progress.getProgress() > 0;
		});
	}

	@Test
	public void consultTabAsksForLoginFirst() {
		SearchTwoActivity two = open("贴现");
		// Without a session, the consult entry shows the login dialog. After signIn, the same
		// click starts QuestionActivity.
		two.findViewById(R.id.search_date_zixun).performClick();
		Dialog login = ShadowDialog.getLatestDialog();
		assertTrue(login.isShowing());
		assertEquals("您还没有登录", ((TextView) login.findViewById(R.id.tv_login_dialog_title)).getText().toString());

		signIn(1, "13800000001", "123456", "票据小王");
		two.findViewById(R.id.search_date_zixun).performClick();
		assertEquals(QuestionActivity.class.getName(), shadowOf(two).getNextStartedActivity().getComponent().getClassName());
	}
}
