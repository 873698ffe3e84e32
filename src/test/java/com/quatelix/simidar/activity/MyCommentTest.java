/*
 * Robolectric tests of the signed-in user's comment list, reached from MineActivity. Groups are
 * the user's posts and children are their replies. openMyComments signs in, opens the screen
 * through the mine screen's entry, and waits for the activity's adapter before reading anything.
 * The tests check a post's counts and its expanded reply, opening the commented article, paging by
 * pull-up and refresh by pull-down, and the empty tip.
 */
package com.quatelix.simidar.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.quatelix.simidar.AppTest;
import com.quatelix.simidar.R;

import org.junit.Test;

import server.Store.Post;

public class MyCommentTest extends AppTest {

	private MyCommentActivity openMyComments(int userId, String phone, String password, String nickname) {
		signIn(userId, phone, password, nickname);
		MineActivity mine = launch(MineActivity.class, new Intent());
		mine.findViewById(R.id.tv_mycomment).performClick();
		MyCommentActivity comments = follow(mine, MyCommentActivity.class);
		// The adapter field is set only once data has come, so waiting on it keeps the list from
		// being read while still empty.
		waitFor(() -> comments.commentAdapter != null);
		idle();
		return comments;
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void listsMyCommentsShowsRepliesAndOpensTheArticle() {
		MyCommentActivity comments = openMyComments(2, "13800000002", "abcdef", "承兑达人");
		ExpandableListView list = comments.commentList;
		// User 2 has two posts in the store; child 1 is the second group.
		assertEquals(2, list.getCount());
		View post = list.getChildAt(1);
		assertEquals("利好，贴现成本要降了。", text(post, R.id.tv_content));
		assertEquals("赞2", text(post, R.id.tv_zan_count));
		assertEquals("回复1", text(post, R.id.tv_reply_count));

		post.findViewById(R.id.ll_reply).performClick();
		idle();
		assertTrue(list.isGroupExpanded(1));
		// Expanding group 1 places its first reply right below it, at child 2.
		View reply = list.getChildAt(2);
		assertEquals("票据小王", text(reply, R.id.onechildpost_username));
		assertEquals("是的，可以多贴一点。", text(reply, R.id.onechildpost_content));

		list.performItemClick(list.getChildAt(0), 0, 0);
		assertEquals("107", follow(comments, ArticleActivity.class).getIntent().getStringExtra("docId"));
	}

	@Test
	public void pullToRefreshAndLoadMore() {
		// Eleven more posts by user 2 on document 102 bring the total to 13, past one page of ten.
		for (int i = 0; i < 11; i++) {
			Post p = new Post();
			p.postId = 100 + i;
			p.docId = 102;
			p.userId = 2;
			p.postText = "第" + i + "条";
			p.posttime = "2015-03-13 10:00:00";
			backend.store().posts.add(p);
		}
		MyCommentActivity comments = openMyComments(2, "13800000002", "abcdef", "承兑达人");
		ExpandableListView list = comments.commentList;
		View box = comments.findViewById(R.id.pulltorefresh);
		assertEquals(10, list.getCount());
		list.setSelection(9);
		idle();
		// With the last row selected, the drag from 300 to -100 is a pull-up, which loads the
		// remaining three.
		drag(box, 100, 300, 100, -100);
		waitFor(() -> list.getCount() == 13);

		list.setSelection(0);
		idle();
		// The last stored post is edited before the pull-down; the first row showing the change
		// proves a reload, and the count drops back to one page.
		backend.store().posts.get(backend.store().posts.size() - 1).postText = "改过的";
		drag(box, 100, 50, 100, 450);
		waitFor(() -> list.getCount() == 10);
		idle();
		assertEquals("改过的", text(list.getChildAt(0), R.id.tv_content));
	}

	@Test
	public void noCommentsShowsTheTip() {
		MyCommentActivity comments = openMyComments(3, "13800000003", "654321", "老李");
		// With no comments the tip is shown and the pull-to-refresh box is hidden.
		assertEquals(View.VISIBLE, comments.findViewById(R.id.tv_tip).getVisibility());
		assertEquals(View.GONE, comments.findViewById(R.id.pulltorefresh).getVisibility());

		// an answer without a list ends the loading with a retry
		new MyCommentDataCallback(comments).onSuccess(null);
		assertTrue(withText(comments.findViewById(android.R.id.content), "重新加载") != null);
	}
}
