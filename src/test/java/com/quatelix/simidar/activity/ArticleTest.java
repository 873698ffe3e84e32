/*
 * Robolectric tests of the article screen. They cover its page, favourite star and leaving report,
 * the paged comment list with posting, replies and likes, and the refusals for signed-out and
 * muted users. They also cover the retry on a failed page, and sharing. Screens are opened as the
 * home list would open them, and the WebView client's callbacks are fired by hand where a page
 * would load. Each action is checked both on screen and in the backend store's posts, favourites
 * and reports.
 */
package com.quatelix.simidar.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.quatelix.simidar.AppTest;
import com.quatelix.simidar.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.Store;

public class ArticleTest extends AppTest {

	/** The article as the home list opens it. */
	private static ArticleActivity open(String docId) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArticleActivity.class);
		intent.putExtra("from", "MainActivity");
		intent.putExtra("docId", docId);
		return launch(ArticleActivity.class, intent);
	}

	private static String text(ArticleActivity article, int id) {
		return ((TextView) article.findViewById(id)).getText().toString();
	}

	/** The row of the comment list (header rows none) for this group, laid out. */
	private static View row(ExpandableListView list, int group) {
		// Turns the looper 100 ms so the list has laid out its rows before a child is read. The
		// child index is the flat position minus the first visible one; for example, group 0 at
		// the top is child 0.
		idleFor(100);
		return list.getChildAt(list.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(group)) - list.getFirstVisiblePosition());
	}

	private JSONObject report(String kind) {
		// The first report of that kind the backend received, or null if none has arrived yet.
		return backend.store().reports().stream().filter(r -> kind.equals(r.getString("kind"))).findFirst().orElse(null);
	}

	private void write(ArticleActivity article, String text) {
		((TextView) article.findViewById(R.id.aty_artical_speak_ll_write_et)).setText(text);
		article.findViewById(R.id.aty_artical_speak_ll_write_yes).performClick();
	}

	@Test
	public void articleFromHomeShowsItsPageAndFavouriteWhichIsSentOnLeaving() {
		signIn(1, "13800000001", "123456", "票据小王");
		MainActivity main = launch(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
		// Waits until the home list has more than seven rows so that row 7 exists; that row opens
		// article 107.
		waitFor(() -> HomeTest.list(main).getCount() > 7);
		shadowOf(HomeTest.list(main)).performItemClick(7);
		ArticleActivity article = follow(main, ArticleActivity.class);

		String url = shadowOf((WebView) article.findViewById(R.id.wv_article)).getLastLoadedUrl();
		// The page URL carries the signed-in user and ends with the article id.
		assertTrue(url, url.contains("userId=1") && url.endsWith("docId=107"));
		ImageView star = (ImageView) article.findViewById(R.id.imgbtn_top_right);
		// Once the details load, the star shows selected, so article 107 starts as one of user 1's
		// favourites.
		waitFor(() -> text(article, R.id.aty_artical_postcount).equals("最新评论1条"));
		idle();
		assertEquals(R.drawable.content_right_selected, shadowOf(star.getDrawable()).getCreatedFromResId());

		star.performClick();
		idle();
		assertEquals(R.drawable.content_right_normal, shadowOf(star.getDrawable()).getCreatedFromResId());
		assertEquals("取消收藏", floatingToast());
		article.findViewById(R.id.title_goback).performClick();
		assertTrue(article.isFinishing());
		// Both the reading-duration report and the removal of favourite 107 are awaited after
		// leaving the screen.
		waitFor(() -> report("docduration") != null && backend.store().favourites.stream().noneMatch(f -> f.id == 107));
		assertEquals("107", report("docduration").getString("docId"));
		assertEquals("1", report("docduration").getString("userId"));
	}

	@Test
	public void commentsPageOnAndArePostedRepliedAndLiked() {
		// Ten extra posts on article 101 make the comments span two pages: the first load shows
		// 10, and loading more brings the total to 12.
		for (int i = 0; i < 10; i++) {
			Store.Post p = new Store.Post();
			p.postId = 10 + i;
			p.docId = 101;
			p.userId = 1;
			p.postText = "旧评论" + i;
			p.posttime = "2015-03-12 13:00:00";
			backend.store().posts.add(p);
		}
		signIn(2, "13800000002", "abcdef", "承兑达人");
		ArticleActivity article = open("101");
		WebView web = (WebView) article.findViewById(R.id.wv_article);
		// Fires the page-finished callback by hand, then waits for the comment adapter to be set.
		shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
		ExpandableListView list = (ExpandableListView) article.findViewById(R.id.aty_artical_expand);
		waitFor(() -> list.getExpandableListAdapter() != null);
		assertEquals(10, list.getExpandableListAdapter().getGroupCount());
		// The first load-more runs with the backend unreachable and must show the failure toast;
		// the retry with the backend back then reaches 12.
		whileServerDown(() -> withText(list, "点击加载更多").performClick(), () -> "此次加载失败".equals(floatingToast()));
		withText(list, "点击加载更多").performClick();
		waitFor(() -> list.getExpandableListAdapter().getGroupCount() == 12);

		article.findViewById(R.id.aty_artical_speak_et).performClick();
		write(article, "说得好");
		// Posting brings the count to 13 and reloads the first page of 10 groups, with the new
		// comment at the top.
		waitFor(() -> text(article, R.id.aty_artical_postcount).equals("最新评论13条"));
		waitFor(() -> list.getExpandableListAdapter().getGroupCount() == 10);
		assertEquals("说得好", ((TextView) row(list, 0).findViewById(R.id.onepost_content)).getText().toString());

		// Tapping a comment's reply count switches the input to reply mode.
		row(list, 0).findViewById(R.id.onepost_postcount).performClick();
		idle();
		assertEquals("回复", text(article, R.id.aty_artical_speak_ll_write_tv));
		write(article, "谢谢");
		waitFor(() -> list.getExpandableListAdapter().getChildrenCount(0) == 1);
		assertEquals("回复1", ((TextView) row(list, 0).findViewById(R.id.onepost_postcount)).getText().toString());

		// The like shows on screen at once, while the backend's count is awaited separately.
		row(list, 0).findViewById(R.id.onepost_up_iv).performClick();
		idle();
		assertEquals("赞1", ((TextView) row(list, 0).findViewById(R.id.onepost_up)).getText().toString());
		waitFor(() -> backend.store().posts.get(backend.store().posts.size() - 1).like == 1);
		// The newest post in the store is the comment this test wrote.
		Store.Post mine = backend.store().posts.get(backend.store().posts.size() - 1);
		assertEquals("说得好", mine.postText);
		assertEquals("谢谢", mine.replies.get(0).content);
	}

	@Test
	public void loggedOutOrMutedUsersCannotComment() {
		ArticleActivity article = open("101");
		article.findViewById(R.id.aty_artical_speak_et).performClick();
		// Signed out, tapping the input shows the login dialog and the write bar stays hidden.
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertEquals(View.GONE, article.findViewById(R.id.aty_artical_speak_ll_write).getVisibility());

		signIn(3, "13800000003", "654321", "老李");
		prefs().saveBannedToPost(true);
		article = open("101");
		article.findViewById(R.id.aty_artical_speak_et).performClick();
		write(article, "我要评论");
		idle();
		assertEquals("您已被禁言", floatingToast());
		// Waits a second to show nothing was sent: the store still holds its three posts.
		idleFor(1000);
		assertEquals(3, backend.store().posts.size());
	}

	@Test
	public void aFailedPageShowsRetryWhichReloads() {
		ArticleActivity article = open("101");
		WebView web = (WebView) article.findViewById(R.id.wv_article);
		// Fires the client's error callback by hand, which puts the failure text and a retry
		// button into the comment bar's parent.
		shadowOf(web).getWebViewClient().onReceivedError(web, -2, "net error", shadowOf(web).getLastLoadedUrl());
		ViewGroup parent = (ViewGroup) article.findViewById(R.id.aty_artical_speak_ll).getParent();
		assertTrue(withText(parent, "网络加载失败！") != null);
		withText(parent, "重新加载").performClick();
		assertEquals(1, shadowOf(web).getReloadInvocations());
		// The reload is counted, then the page-start callback shows the loading text in the same
		// place.
		shadowOf(web).getWebViewClient().onPageStarted(web, shadowOf(web).getLastLoadedUrl(), null);
		assertTrue(withText(parent, "正在加载...") != null);
	}

	@Test
	public void shareHandsTheArticleToTheChooserAndReportsTheShare() {
		signIn(1, "13800000001", "123456", "票据小王");
		ArticleActivity article = open("101");
		// shareUrl is filled once the article's details arrive, so sharing is tried only after it
		// is set.
		waitFor(() -> article.shareUrl != null);
		article.findViewById(R.id.btn_share).performClick();
		Intent chooser = shadowOf(article).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("央行下调再贴现利率", send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(article.shareUrl));
		idle();
		// The toast and the share report both name the platform as Android.
		assertEquals("分享成功到Android", floatingToast());
		waitFor(() -> report("share") != null);
		assertEquals("101", report("share").getString("docId"));
		assertEquals("Android", report("share").getString("platform"));
	}
}
