/*
 * Robolectric tests of the signed-in user's question list, whose rows come from the fake backend's
 * store. Each test changes that store before or during a screen's life, and so drives refresh,
 * load-more, the thread's reload and swipe-delete. The first test checks status labels and red
 * marks, opens a thread, then adds eleven questions and pulls down and then up. The second deletes
 * by swiping, first a question the store no longer holds. Rows are read by building fresh views
 * through the adapter, so the checks do not depend on which rows are on screen.
 */
package com.quatelix.simidar.activity;

import static com.quatelix.simidar.activity.PoseSucceedActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.quatelix.simidar.AppTest;
import com.quatelix.simidar.R;
import com.quatelix.simidar.widget.MySwipeListView;

import org.junit.Test;

import server.Store;

public class FAQsActivityTest extends AppTest {

	@Test
	public void listsMyQuestionsRefreshesLoadsMoreAndOpensOne() {
		signIn(1, "13800000001", "123456", "票据小王");
		FAQsActivity faqs = launch(FAQsActivity.class, new Intent());
		ListView list = loadedList(faqs, R.id.mySwipeListView);
		idle();
		// User 1 starts with three questions: row 0 expired, row 1 unanswered, row 2 answered;
		// only row 2 carries the red mark.
		assertEquals(3, list.getAdapter().getCount());
		assertEquals("纸质汇票最长期限是多久？", text(list, 0, R.id.tv_title));
		assertEquals("已过期", text(list, 0, R.id.tv_statu));
		assertEquals("未回复", text(list, 1, R.id.tv_statu));
		assertEquals("已回复", text(list, 2, R.id.tv_statu));
		assertEquals(View.GONE, redPoint(list, 1));
		assertEquals(View.VISIBLE, redPoint(list, 2));

		// opening the answered one clears its mark; there the top button refreshes the thread
		shadowOf(list).performItemClick(2);
		// The mark must be gone right after the click; redPoint rebuilds the row, so it reads the
		// adapter's current state rather than a stale view.
		assertEquals(View.GONE, redPoint(list, 2));
		QuestDetailActivity thread = follow(faqs, QuestDetailActivity.class);
		ListView rows = loadedList(thread, R.id.quest_detail_lv);
		// The answer is changed in the store after the thread has loaded, so the new text can only
		// appear through the top button's reload.
		backend.store().quests.stream().filter(q -> q.qId == 3).findFirst().get().acontent = "可以，在电票系统里办理背书即可。";
		thread.findViewById(R.id.imgbtn_top_right).performClick();
		waitFor(() -> text(rows, 1, R.id.answer_item_content).equals("可以，在电票系统里办理背书即可。"));

		// eleven more questions: a pull down shows the newest ten, a pull up the rest
		for (int i = 1; i <= 11; i++) {
			Store.Quest q = new Store.Quest();
			// Ids from 101 up keep the new questions apart from the seeded ones; all eleven share
			// one date.
			q.qId = 100 + i;
			q.userId = 1;
			q.qcontent = "问题" + i;
			q.cDate = "2015-03-10 09:00:00";
			backend.store().quests.add(q);
		}
		View pull = faqs.findViewById(R.id.pulltorefresh);
		// A drag down from y 100 to 400 is a pull-down, which replaces the list with a first page
		// of ten.
		drag(pull, 100, 100, 100, 400);
		waitFor(() -> list.getAdapter().getCount() == 10);
		assertEquals("问题11", text(list, 0, R.id.tv_title));
		// Selecting the last of the ten rows puts the list at its bottom, so the upward drag
		// counts as a pull-up instead of a scroll.
		list.setSelection(9);
		idle();
		drag(pull, 100, 400, 100, 100);
		// 3 seeded plus 11 added give 14, so the pull-up brings the last four; the answered
		// question opened earlier ends last with its mark still cleared.
		waitFor(() -> list.getAdapter().getCount() == 14);
		assertEquals("电子汇票可以背书转让吗？", text(list, 13, R.id.tv_title));
		assertEquals(View.GONE, redPoint(list, 13));
	}

	@Test
	public void swipeDeletesAQuestionAndARefusedDeleteClaimsNothing() throws Exception {
		signIn(1, "13800000001", "123456", "票据小王");
		FAQsActivity faqs = launch(FAQsActivity.class, new Intent());
		MySwipeListView list = (MySwipeListView) loadedList(faqs, R.id.mySwipeListView);
		idle();

		// already deleted elsewhere: the backend refuses, the row goes, no success is claimed
		backend.store().quests.removeIf(q -> q.qId == 5);
		swipeAndDelete(list, 0);
		// A real sleep and then idle give the refused request time to come back; the absence of
		// any toast shows no success was reported.
		Thread.sleep(1000);
		idle();
		assertEquals(null, floatingToast());
		assertEquals(2, list.getAdapter().getCount());

		swipeAndDelete(list, 0);
		waitFor(() -> "删除成功".equals(floatingToast()));
		// After the accepted delete, the store holds no files for question 4 either.
		assertEquals(null, backend.store().questFiles(4));
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("电子汇票可以背书转让吗？", text(list, 0, R.id.tv_title));
	}

	/** Swipes the row left, which reveals its delete button, and presses it. */
	private static void swipeAndDelete(MySwipeListView list, int position) {
		View row = list.getChildAt(position);
		int y = row.getTop() + row.getHeight() / 2;
		// The drag runs 200 px leftward along the row's vertical middle, starting 20 px in from
		// the list's right edge.
		drag(list, list.getWidth() - 20, y, list.getWidth() - 220, y);
		idleFor(300);
		// The row must end scrolled by exactly the list's right-view width, so the delete button
		// is fully shown before it is pressed.
		assertEquals(list.getRightViewWidth(), row.getScrollX());
		row.findViewById(R.id.item_right).performClick();
		idleFor(300);
	}

	private static int redPoint(ListView list, int position) {
		// A null convertView makes the adapter bind a new view, so the visibility comes from the
		// current data and not from a recycled row.
		return list.getAdapter().getView(position, null, list).findViewById(R.id.iv_red_point).getVisibility();
	}
}
