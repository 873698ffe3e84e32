/*
 * Robolectric tests for the favourites screen. It holds two swipeable lists, one of questions and
 * one of articles, switched by two buttons. The tests cover pull-to-refresh, load-more,
 * swipe-to-delete, the audio player and the empty tip. openStow signs in, goes through
 * MineActivity, and waits until both adapters exist. favourite and addFavourite read and write the
 * backend's favourite records for user 1. Each record is keyed by flag and id: the tests use flag
 * 1 for questions and flag 0 for articles.
 */
package com.quatelix.simidar.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.quatelix.simidar.AppTest;
import com.quatelix.simidar.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.Store.Favourite;
import server.Store.Quest;

public class StowTest extends AppTest {

	private StowActivity openStow(int userId, String phone, String password, String nickname) {
		signIn(userId, phone, password, nickname);
		MineActivity mine = launch(MineActivity.class, new Intent());
		mine.findViewById(R.id.rl_mycollect).performClick();
		StowActivity stow = follow(mine, StowActivity.class);
		waitFor(() -> stow.questionAdapter != null && stow.consultAdapter != null);
		return stow;
	}

	private StowActivity openStow() {
		return openStow(1, "13800000001", "123456", "票据小王");
	}

	private static String title(ListView list, int row) {
		// This reads an on-screen child view, so the row must be laid out and visible.
		return ((TextView) list.getChildAt(row).findViewById(R.id.tv_title)).getText().toString();
	}

	private boolean favourite(int flag, int id) {
		for (Favourite f : backend.store().favourites) {
			// Only user 1's records count, which matches the user that openStow signs in by
			// default.
			if (f.userId == 1 && f.flag == flag && f.id == id) {
				return true;
			}
		}
		return false;
	}

	private void addFavourite(int flag, int id) {
		Favourite f = new Favourite();
		f.userId = 1;
		f.flag = flag;
		f.id = id;
		backend.store().favourites.add(f);
	}

	/** Pulls the visible list down from its top (refresh) or up from its bottom (load more). */
	private static void pull(ListView list, boolean down) {
		// The pull counts as done only when the adapter count changes. A pull that leaves the
		// count the same waits until waitFor gives up.
		idle();
		View box = (View) list.getParent();
		int n = list.getAdapter().getCount();
		// Pulling down drags from y 50 to 450. Pulling up drags from y 300 to -100, past the top.
		drag(box, 100, down ? 50 : 300, 100, down ? 450 : -100);
		waitFor(() -> list.getAdapter().getCount() != n);
		idle();
	}

	@Test
	public void listsFavouriteQuestionsAndArticlesAndOpensThem() {
		StowActivity stow = openStow();
		idle();
		assertEquals(1, stow.questionList.getCount());
		assertEquals("银行承兑汇票贴现需要哪些材料？", title(stow.questionList, 0));
		shadowOf(stow.questionList).performItemClick(0);
		assertEquals("1", follow(stow, QuestDetailActivity.class).getIntent().getStringExtra("qid"));

		// The article button shows pulltorefresh2 and hides pulltorefresh1.
		stow.findViewById(R.id.btn_consult).performClick();
		idle();
		assertEquals(View.VISIBLE, stow.findViewById(R.id.pulltorefresh2).getVisibility());
		assertEquals(View.GONE, stow.findViewById(R.id.pulltorefresh1).getVisibility());
		assertEquals("什么是银行承兑汇票", title(stow.consultList, 0));
		shadowOf(stow.consultList).performItemClick(0);
		assertEquals("107", follow(stow, ArticleActivity.class).getIntent().getStringExtra("docId"));
	}

	@Test
	public void swipingARowAndDeletingUnfavouritesIt() {
		StowActivity stow = openStow();
		idle();
		// A horizontal drag from x 200 to 20 slides the first row open by exactly the list's
		// right-view width.
		drag((View) stow.questionList.getParent(), 200, 20, 20, 20);
		idleFor(500);
		View row = stow.questionList.getChildAt(0);
		assertEquals(stow.questionList.getRightViewWidth(), row.getScrollX());
		row.findViewById(R.id.item_right).performClick();
		// The delete view removes the flag-1, id-1 record from the store and the row from the
		// list.
		waitFor(() -> !favourite(1, 1));
		assertEquals(0, stow.questionList.getCount());

		stow.findViewById(R.id.btn_consult).performClick();
		idle();
		stow.consultList.getChildAt(0).findViewById(R.id.item_right).performClick();
		waitFor(() -> !favourite(0, 107));
		assertEquals(0, stow.consultList.getCount());

		// further down a scrolled list, the row swiped open is the one that closes
		addElevenOfEach();
		// Each list first loads a page of 10. The row at the top after scrolling to 6 is swiped
		// and deleted. It must close, with scrollX back at 0, and leave 9 rows.
		StowActivity again = openStow();
		for (ListView list : new ListView[] {again.questionList, again.consultList}) {
			again.findViewById(list == again.questionList ? R.id.btn_question : R.id.btn_consult).performClick();
			idle();
			list.setSelection(6);
			idle();
			drag((View) list.getParent(), 200, 20, 20, 20);
			idleFor(500);
			View open = list.getChildAt(0);
			// Both lists are compared with questionList's right-view width.
			assertEquals(again.questionList.getRightViewWidth(), open.getScrollX());
			open.findViewById(R.id.item_right).performClick();
			idle();
			assertEquals(0, open.getScrollX());
			assertEquals(9, list.getCount());
		}
	}

	@Test
	public void refusedUnfavouriteIsReported() {
		StowActivity stow = openStow();
		idle();
		// Removing question 1 from the store makes the unfavourite request fail, and the failure
		// is reported by toast.
		backend.store().quests.removeIf(q -> q.qId == 1);
		stow.questionList.getChildAt(0).findViewById(R.id.item_right).performClick();
		waitFor(() -> "收藏失败".equals(floatingToast()));
	}

	@Test
	public void failedLoadEndsTheLoadingAndSaysSo() {
		StowActivity stow = openStow();
		// the pull's spinner goes away once the refresh fails
		for (ListView list : new ListView[] {stow.questionList, stow.consultList}) {
			stow.findViewById(list == stow.questionList ? R.id.btn_question : R.id.btn_consult).performClick();
			idle();
			// The drag runs while the server is down. The wait ends when the failure toast shows
			// and the list has returned to top 0.
			whileServerDown(() -> drag((View) list.getParent(), 100, 50, 100, 450),
					() -> "网络加载失败！".equals(floatingToast()) && list.getTop() == 0);
		}
	}

	/** Refresh brings the first page, pulling up at the bottom adds the second, refresh starts over. */
	private static void refreshAndLoadMore(ListView list) {
		// With the one existing favourite plus eleven more, each list holds 12: a refresh shows
		// 10, load-more shows 12, and a second refresh goes back to 10.
		pull(list, true);
		assertEquals(10, list.getCount());
		list.setSelection(9);
		pull(list, false);
		assertEquals(12, list.getCount());
		list.setSelection(0);
		pull(list, true);
		assertEquals(10, list.getCount());
	}

	/** Eleven more favourite questions and articles: more than a page of each. */
	private void addElevenOfEach() {
		for (int id = 2; id <= 12; id++) {
			// Ids 2 to 5 get no new Quest, so they depend on questions the store already has.
			if (id > 5) {
				Quest q = new Quest();
				q.qId = id;
				q.qcontent = "问题" + id;
				backend.store().quests.add(q);
			}
			addFavourite(1, id);
			// Article ids run from 102 to 112, except that 107, already a favourite, is swapped
			// for 101. For example, id 7 gives 100 + 7 = 107, which becomes 101.
			addFavourite(0, 100 + id == 107 ? 101 : 100 + id);
		}
	}

	@Test
	public void pullToRefreshAndLoadMore() {
		StowActivity stow = openStow();
		addElevenOfEach();
		refreshAndLoadMore(stow.questionList);
		stow.findViewById(R.id.btn_consult).performClick();
		refreshAndLoadMore(stow.consultList);
	}

	@Test
	public void playsAnArticleAloud() {
		// flag is left at its int default of 0, which makes this an article favourite for 101.
		// Inserted at index 0, it gives the player a second article to step to.
		Favourite older = new Favourite();
		older.userId = 1;
		older.id = 101;
		backend.store().favourites.add(0, older);
		StowActivity stow = openStow();
		stow.findViewById(R.id.btn_consult).performClick();
		idle();
		stow.consultList.getChildAt(0).findViewById(R.id.iv_showPop).performClick();
		Dialog player = ShadowDialog.getLatestDialog();
		assertTrue(player.isShowing());
		assertEquals("什么是银行承兑汇票", ((TextView) player.findViewById(R.id.tv_play_title)).getText().toString());
		SeekBar progress = (SeekBar) player.findViewById(R.id.ll_pop_seekbar);
		waitFor(() -> {
			idleFor(500);
			return progress.getProgress() > 0;
		});

		TextView title = (TextView) player.findViewById(R.id.tv_play_title);
		View previous = player.findViewById(R.id.iv_previous);
		View next = player.findViewById(R.id.iv_next);
		// next is clicked again on each poll until the title changes to the other article.
		waitFor(() -> {
			next.performClick();
			return "央行下调再贴现利率".equals(title.getText().toString());
		});
		assertEquals(View.VISIBLE, previous.getVisibility());
		previous.performClick();
		assertEquals("什么是银行承兑汇票", title.getText().toString());
		assertEquals(View.VISIBLE, next.getVisibility());
	}

	@Test
	public void favouritesMadeInArticleAndQuestionScreensAppear() {
		signIn(1, "13800000001", "123456", "票据小王");
		Intent article = new Intent(RuntimeEnvironment.getApplication(), ArticleActivity.class);
		// The top-right button favourites the article, and the back click leaves. The test then
		// waits for the flag-0, id-101 record to appear in the store.
		article.putExtra("from", "MainActivity");
		article.putExtra("docId", "101");
		ArticleActivity reading = launch(ArticleActivity.class, article);
		reading.findViewById(R.id.imgbtn_top_right).performClick();
		reading.findViewById(R.id.title_goback).performClick();
		waitFor(() -> favourite(0, 101));

		Intent quest = new Intent(RuntimeEnvironment.getApplication(), QuestDetailActivity.class);
		quest.putExtra("from", "SearchTwoActivity");
		quest.putExtra("qid", "2");
		QuestDetailActivity question = launch(QuestDetailActivity.class, quest);
		question.findViewById(R.id.imgbtn_top_right).performClick();
		question.findViewById(R.id.title_goback).performClick();
		waitFor(() -> favourite(1, 2));

		StowActivity stow = openStow();
		idle();
		// The favourites just made head both lists.
		assertEquals("商业承兑汇票贴现利率一般多少？", title(stow.questionList, 0));
		stow.findViewById(R.id.btn_consult).performClick();
		idle();
		assertEquals("央行下调再贴现利率", title(stow.consultList, 0));
	}

	@Test
	public void emptyListsShowTheTip() {
		// User 2 has no favourites, so for both buttons the tip shows and the list stays hidden.
		StowActivity stow = openStow(2, "13800000002", "abcdef", "承兑达人");
		idle();
		assertEquals(View.VISIBLE, stow.findViewById(R.id.ll_tip).getVisibility());
		assertEquals(View.GONE, stow.findViewById(R.id.pulltorefresh1).getVisibility());
		stow.findViewById(R.id.btn_consult).performClick();
		assertEquals(View.VISIBLE, stow.findViewById(R.id.ll_tip).getVisibility());
		assertEquals(View.GONE, stow.findViewById(R.id.pulltorefresh2).getVisibility());
	}
}
