/*
 * Robolectric tests of the ask screen, QuestionActivity, covering the question text, photos from
 * the camera and the gallery, voice clips from a simulated microphone, and submission to the fake
 * backend's store. openAskScreen signs in, clears the static gallery picks, mounts external
 * storage, installs the audio source and builds the activity through a controller. The controller
 * is kept so tests can pause and resume the screen when results or picks come back. record holds
 * the record dialog's mic for a real stretch of time, and finishedClips and row read the clip list
 * through fresh adapter views. assertMp3 checks what the store received.
 */
package com.quatelix.simidar.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioRecord;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.quatelix.simidar.AppTest;
import com.quatelix.simidar.R;
import com.quatelix.simidar.gallery.GalleryData;
import com.quatelix.simidar.gallery.TestPicActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.concurrent.locks.LockSupport;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.FakeMediaProvider;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaStore;
import org.robolectric.util.ReflectionHelpers;

import server.Store;

public class QuestionActivityTest extends AppTest {

	/**
	 * Kept after setup so the tests can pause and resume the screen around returned results.
	 */
	private ActivityController<QuestionActivity> controller;
	private QuestionActivity ask;

	@Before
	public void openAskScreen() {
		signIn(1, "13800000001", "123456", "票据小王");
		// GalleryData.paths is static, so clearing it keeps picks from earlier tests out of this
		// one.
		GalleryData.paths.clear();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// the microphone: a tone at 16000 samples a second; a read waits for its samples and,
		// as on a device, returns with those it has once recording stops
		ShadowAudioRecord.setSourceProvider(record -> new ShadowAudioRecord.AudioRecordSource() {
			@Override
			public int readInShortArray(short[] data, int offset, int size, boolean blocking) {
				// Time runs from the first read, so the samples due grow with real elapsed time.
				long start = System.nanoTime();
				int n = 0;
				// The loop ends when the buffer is full or recording has stopped; on a stop it
				// returns only the samples produced so far.
				while (n < size && record.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
					LockSupport.parkNanos(2000000);
					// Elapsed nanoseconds times 16 divided by 1,000,000 gives 16 samples per
					// millisecond, i.e. 16000 a second; after 2 ms, 32 samples are due, never more
					// than size.
					for (long due = Math.min(size, (System.nanoTime() - start) * 16 / 1000000); n < due; n++) {
						data[offset + n] = (short) (8000 * Math.sin(n * 0.2));
					}
				}
				return n;
			}
		});
		// setup takes the activity through create, start and resume.
		controller = Robolectric.buildActivity(QuestionActivity.class, new Intent()).setup();
		ask = controller.get();
	}

	@Test
	public void asksWithPhotosAndAVoiceClip() throws Exception {
		((EditText) ask.findViewById(R.id.et_content)).setText("电子汇票贴现需要什么材料？");

		// a photo from the camera, which writes it where the app asked
		ask.findViewById(R.id.iv_add).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.item_popupwindows_camera).performClick();
		Intent camera = shadowOf(ask).getNextStartedActivity();
		// The camera intent carries the output Uri; the test writes a JPEG at that path, as a
		// camera app would.
		File shot = new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
		shot.getParentFile().mkdirs();
		jpeg(new FileOutputStream(shot));
		// The screen is paused before the result is delivered and resumed after, as happens when
		// returning from another activity.
		controller.pause();
		shadowOf(ask).receiveResult(camera, Activity.RESULT_OK, null);
		controller.resume();
		GridView grid = (GridView) ask.findViewById(R.id.gv_images);
		// The grid counts one more than the photos, so 2 means one photo.
		waitFor(() -> grid.getAdapter().getCount() == 2);

		// a photo from the device's gallery
		Robolectric.setupContentProvider(FakeMediaProvider.class, MediaStore.AUTHORITY);
		ShadowMediaStore.setStubBitmapForThumbnails(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
		ContentValues photo = new ContentValues();
		photo.put(MediaStore.Images.Media.DISPLAY_NAME, "picked.jpg");
		Uri item = ask.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, photo);
		Cursor row = ask.getContentResolver().query(item, new String[] { MediaStore.Images.Media.DATA }, null, null, null);
		row.moveToFirst();
		File picked = new File(row.getString(0));
		picked.getParentFile().mkdirs();
		jpeg(new FileOutputStream(picked));
		ask.findViewById(R.id.iv_add).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.item_popupwindows_Photo).performClick();
		TestPicActivity picker = follow(ask, TestPicActivity.class);
		shadowOf((GridView) picker.findViewById(R.id.gv_pics)).performItemClick(0);
		picker.findViewById(R.id.btn_pic_confirm).performClick();
		assertTrue(picker.isFinishing());
		// Pause and resume make the screen take up the picked paths.
		controller.pause().resume();
		waitFor(() -> grid.getAdapter().getCount() == 3);
		assertEquals(View.VISIBLE, grid.getVisibility());

		// tapping the camera photo removes it
		shadowOf(grid).performItemClick(0);
		assertEquals(2, grid.getAdapter().getCount());

		// 1100 ms of recording give a clip reported as 1 second.
		record(1100, null);
		ListView clips = (ListView) ask.findViewById(R.id.lv_voice);
		// A clip row shows its length only once the clip is finished.
		waitFor(() -> finishedClips() == 1);
		assertEquals("1''", row(clips, 0, R.id.tv_length));

		// play it: its bubble animates and the clip is heard
		idle();
		shadowOf(clips).performItemClick(0);
		View bubble = clips.getChildAt(0).findViewById(R.id.iv_qipao);
		assertTrue(((AnimationDrawable) bubble.getBackground()).isRunning());
		SoundPool pool = ReflectionHelpers.getField(ask, "soundPool");
		String mp3 = ask.voiceItems.get(0).file.getPath();
		shadowOf(pool).notifyPathLoaded(mp3, true);
		assertTrue(shadowOf(pool).wasPathPlayed(mp3));

		// After this toggle the stored question has non-public images and public audio.
		ask.findViewById(R.id.cb_imgonly).performClick();
		ask.findViewById(R.id.submit).performClick();
		waitFor(() -> shadowOf(ask).peekNextStartedActivity() != null);
		PoseSucceedActivity done = follow(ask, PoseSucceedActivity.class);
		assertEquals("电子汇票贴现需要什么材料？", done.getIntent().getStringExtra("str"));

		Store.Quest q = backend.store().quests.get(backend.store().quests.size() - 1);
		assertEquals("电子汇票贴现需要什么材料？", q.qcontent);
		assertFalse(q.imgPublic);
		assertTrue(q.audioPublic);
		List<Store.Upload> files = backend.store().questFiles(q.qId);
		assertEquals(2, files.size());
		// One clip and one photo give two uploads, the MP3 first.
		assertMp3(files.get(0), 1);
		assertEquals("image/jpeg", files.get(1).contentType);
	}

	@Test
	public void refusesEmptyShortCancelledLostAndTooManyClips() throws Exception {
		ask.findViewById(R.id.submit).performClick();
		idle();
		// An empty question with no clip is refused with a toast.
		assertEquals("请填写问题或者录制有效语音", floatingToast());

		// 300 ms is under the one-second minimum, so the clip is refused.
		record(300, null);
		assertEquals("录音小于1秒", floatingToast());
		View mic = ShadowDialog.getLatestDialog().findViewById(R.id.iv_audio);
		touch(mic, MotionEvent.ACTION_DOWN, 10);
		Thread.sleep(1100);
		// Moving 400 px up shows the cancel hint; releasing there discards the recording, so no
		// clip is listed.
		touch(mic, MotionEvent.ACTION_MOVE, -400);
		assertEquals("松开手指，取消发送", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_ts)).getText().toString());
		touch(mic, MotionEvent.ACTION_UP, -400);
		ListView clips = (ListView) ask.findViewById(R.id.lv_voice);
		assertEquals(0, clips.getAdapter().getCount());

		// Four clips of 1050 ms each, each waited for until finished.
		for (int i = 1; i <= 4; i++) {
			record(1050, null);
			final int n = i;
			waitFor(() -> finishedClips() == n);
		}
		// the recording vanishes from storage before it is converted: only that clip is dropped
		record(1050, () -> new File(ask.rawPath).delete());
		assertEquals("转格式失败", floatingToast());
		assertEquals(4, clips.getAdapter().getCount());

		int asked = backend.store().quests.size();
		ask.findViewById(R.id.submit).performClick();
		idle();
		// Four clips are over the limit of three, so nothing is sent and the store is unchanged.
		assertEquals("最多发送三条语音", floatingToast());
		assertEquals(asked, backend.store().quests.size());

		// delete one clip, then the other three go, kept private
		clips.getAdapter().getView(3, null, clips).findViewById(R.id.iv_sc).performClick();
		// This toggle makes the stored question's audio non-public.
		ask.findViewById(R.id.cb_soundonly).performClick();
		ask.findViewById(R.id.submit).performClick();
		waitFor(() -> backend.store().quests.size() == asked + 1);
		assertFalse(backend.store().quests.get(asked).audioPublic);
		List<Store.Upload> files = backend.store().questFiles(backend.store().quests.get(asked).qId);
		assertEquals(3, files.size());
		for (Store.Upload f : files) {
			assertMp3(f, 1);
		}
	}

	@Test
	public void sendsTwoPhotosUnderTheirOwnNamesThoughTheImageCacheCannotBeWritten() throws Exception {
		// two photos taken; the storage refuses the app's cache of scaled-down images
		File dir = new File(Environment.getExternalStorageDirectory(), "Simidar/Image");
		dir.mkdirs();
		new File(dir, "cache").createNewFile();
		for (String name : new String[] { "a.jpg", "b.jpg" }) {
			jpeg(new FileOutputStream(new File(dir, name)));
			GalleryData.paths.add(new File(dir, name).getPath());
		}
		controller.pause().resume();
		GridView grid = (GridView) ask.findViewById(R.id.gv_images);
		waitFor(() -> grid.getAdapter().getCount() == 3);
		// A short wait and second check show the count stays at two photos plus one.
		Thread.sleep(200);
		assertEquals(3, grid.getAdapter().getCount());

		((EditText) ask.findViewById(R.id.et_content)).setText("两张汇票的正反面");
		ask.findViewById(R.id.submit).performClick();
		waitFor(() -> shadowOf(ask).peekNextStartedActivity() != null);
		List<Store.Upload> files = backend.store().questFiles(backend.store().quests.get(backend.store().quests.size() - 1).qId);
		assertEquals(2, files.size());
		// The two uploads must not share a name.
		assertFalse(files.get(0).name.equals(files.get(1).name));
	}

	/** Holds the mic in the record dialog for this long, doing meanwhile what is given. */
	private void record(long millis, Runnable meanwhile) throws InterruptedException {
		ask.findViewById(R.id.iv_voice).performClick();
		View mic = ShadowDialog.getLatestDialog().findViewById(R.id.iv_audio);
		touch(mic, MotionEvent.ACTION_DOWN, 10);
		// The real sleep lets the audio source produce samples for the whole time the mic is held.
		Thread.sleep(millis);
		if (meanwhile != null) {
			meanwhile.run();
		}
		touch(mic, MotionEvent.ACTION_UP, 10);
		idle();
	}

	private static void touch(View v, int action, float y) {
		// The event is at x 10 and the given y; the y of the move and the release decides cancel
		// or send.
		v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10, y, 0));
	}

	private int finishedClips() {
		ListView clips = (ListView) ask.findViewById(R.id.lv_voice);
		int n = 0;
		for (int i = 0; i < clips.getAdapter().getCount(); i++) {
			n += row(clips, i, R.id.tv_length).isEmpty() ? 0 : 1;
		}
		return n;
	}

	private static String row(ListView list, int position, int id) {
		View v = list.getAdapter().getView(position, null, list).findViewById(id);
		// A hidden length view reads as empty, which finishedClips counts as unfinished.
		return v.getVisibility() == View.VISIBLE ? ((TextView) v).getText().toString() : "";
	}

	/** An MP3 upload holding at least the reported seconds at the app's 96 kbit/s. */
	private static void assertMp3(Store.Upload f, int seconds) {
		assertTrue(f.name, f.name.endsWith(".mp3") && f.audio);
		assertEquals(seconds, f.seconds);
		// 0xFF and then the top three bits set form the 11-bit frame sync that starts an MPEG
		// audio frame.
		assertEquals(0xFF, f.data[0] & 0xFF);
		assertEquals(0xE0, f.data[1] & 0xE0);
		// 96 kbit/s is 12000 bytes a second, so a 1-second clip needs at least 12000 bytes.
		assertTrue("mp3 of " + f.data.length + " bytes", f.data.length >= 12000 * seconds);
	}

	private static void jpeg(OutputStream out) throws Exception {
		// A 40 by 30 bitmap written as JPEG at quality 90; the stream is closed so the file is
		// complete before use.
		Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		out.close();
	}

}
