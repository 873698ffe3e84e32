/*
 * Robolectric test of a question thread. answeredQuestionWithPhotoAndClip seeds a question with a
 * photo and a voice clip, and the thread shows it as rows: the question, its files and the answer.
 * The test plays the clip through the activity's SoundPool, opens the photo and toggles the
 * favourite star. The favourite change and a time-spent report reach the backend only after the
 * back button is pressed, so those checks wait. open launches with the "from" and "qid" extras and
 * waits until the rows have loaded.
 */
package com.quatelix.simidar.activity;

import static com.quatelix.simidar.activity.PoseSucceedActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.SoundPool;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;

import com.quatelix.simidar.AppTest;
import com.quatelix.simidar.R;
import com.quatelix.simidar.been.QuestRealBeen;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import server.Store;

public class QuestDetailActivityTest extends AppTest {

	@Test
	public void showsTheThreadPlaysAClipOpensAPhotoAndFavourites() {
		int qid = answeredQuestionWithPhotoAndClip();
		signIn(1, "13800000001", "123456", "票据小王");
		QuestDetailActivity thread = open(qid);
		ListView rows = (ListView) thread.findViewById(R.id.quest_detail_lv);
		// Four rows in order: question text, photo, clip, answer.
		assertEquals(4, rows.getAdapter().getCount());
		assertEquals("汇票到期怎么托收？", text(rows, 0, R.id.ask_item_content));
		assertEquals(View.VISIBLE, rows.getAdapter().getView(1, null, rows).findViewById(R.id.ask_item_page).getVisibility());
		// The clip's 3 seconds are shown as 3 followed by two single quotes.
		assertEquals("3''", text(rows, 2, R.id.ask_item_voice_length));
		assertEquals("到期前向承兑行提示付款。", text(rows, 3, R.id.answer_item_content));

		// the clip plays, its icon animating
		idle();
		// Idling first lays out the rows, so child 2 exists for the animation check.
		shadowOf(rows).performItemClick(2);
		assertTrue(((AnimationDrawable) rows.getChildAt(2).findViewById(R.id.ask_item_voice).getBackground()).isRunning());
		String clip = ((QuestRealBeen) rows.getAdapter().getItem(2)).Con_Page_Voice;
		SoundPool pool = ReflectionHelpers.getField(thread, "soundPool");
		// Reporting the path as loaded lets playback that waits on the load go ahead; the next
		// line checks that this very path was played.
		shadowOf(pool).notifyPathLoaded(clip, true);
		assertTrue(shadowOf(pool).wasPathPlayed(clip));

		// the photo opens full screen
		shadowOf(rows).performItemClick(1);
		// The photo row keeps its path in the same field as the clip's; it has to match the
		// "image" extra given to the full-screen viewer.
		String photo = ((QuestRealBeen) rows.getAdapter().getItem(1)).Con_Page_Voice;
		assertEquals(photo, follow(thread, ShowWebImageActivity.class).getIntent().getStringExtra("image"));

		// the star favourites it, sent on leaving, with the time spent
		thread.findViewById(R.id.imgbtn_top_right).performClick();
		idle();
		assertEquals("收藏成功", floatingToast());
		thread.findViewById(R.id.title_goback).performClick();
		// A favourite is matched by user 1, flag 1 and this question's id.
		waitFor(() -> backend.store().favourites.stream().anyMatch(f -> f.userId == 1 && f.flag == 1 && f.id == qid));
		waitFor(() -> backend.store().reports().stream().anyMatch(r -> "questduration".equals(r.getString("kind"))
				&& String.valueOf(qid).equals(r.getString("qid")) && "1".equals(r.getString("userId"))));

		// opened again it shows as a favourite; the star takes it back
		thread = open(qid);
		ImageButton star = (ImageButton) thread.findViewById(R.id.imgbtn_top_right);
		// The star's drawable becomes the selected one once the favourite state has arrived, so it
		// is polled rather than read once.
		waitFor(() -> shadowOf(star.getDrawable()).getCreatedFromResId() == R.drawable.content_right_selected);
		star.performClick();
		idle();
		assertEquals("取消收藏", floatingToast());
		thread.findViewById(R.id.title_goback).performClick();
		waitFor(() -> backend.store().favourites.stream().noneMatch(f -> f.userId == 1 && f.flag == 1 && f.id == qid));

		// opened without saying from where, the star still favourites
		thread = launch(QuestDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
				QuestDetailActivity.class).putExtra("qid", String.valueOf(qid)));
		thread.findViewById(R.id.imgbtn_top_right).performClick();
		idle();
		assertEquals("收藏成功", floatingToast());
	}

	/** Another user's public question with a photo and a 3-second clip, which an expert has answered. */
	private int answeredQuestionWithPhotoAndClip() {
		Store.Quest q = new Store.Quest();
		q.qId = 50;
		// User 2 makes it another user's question.
		q.userId = 2;
		q.qcontent = "汇票到期怎么托收？";
		q.cDate = "2015-03-05 09:00:00";
		q.acontent = "到期前向承兑行提示付款。";
		q.aDate = "2015-03-06 10:00:00";
		Store.Upload clip = new Store.Upload(), photo = new Store.Upload();
		// The clip is marked as audio with 3 seconds; the photo gets only an id.
		clip.id = "1";
		clip.audio = true;
		clip.seconds = 3;
		photo.id = "2";
		q.files.add(clip);
		q.files.add(photo);
		backend.store().quests.add(q);
		return q.qId;
	}

	/** The thread as the similar-questions list opens it, once its content has come. */
	private QuestDetailActivity open(int qid) {
		QuestDetailActivity thread = launch(QuestDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
				QuestDetailActivity.class).putExtra("from", "PoseSucceedActivity").putExtra("qid", String.valueOf(qid)));
		loadedList(thread, R.id.quest_detail_lv);
		return thread;
	}
}
