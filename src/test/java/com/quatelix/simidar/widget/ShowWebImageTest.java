/*
 * Robolectric test of the full-screen image viewer: an article image opens ShowWebImageActivity,
 * and its TouchImageView is checked for a screen-wide downloaded bitmap. The view is then fed a
 * two-finger pinch, a one-finger drag and a short tap through the activity's dispatchTouchEvent.
 * The view's matrix is read after each gesture, and a bitmap loaded by NetImageLoader is set on
 * the view to check that it redraws.
 */
package com.quatelix.simidar.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Matrix;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.quatelix.simidar.AppTest;
import com.quatelix.simidar.activity.ArticleActivity;
import com.quatelix.simidar.activity.ShowWebImageActivity;
import com.quatelix.simidar.image.NetImageLoader;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class ShowWebImageTest extends AppTest {

	/**
	 * Builds a MotionEvent with one pointer per x, y pair, pointer ids 0, 1, ... in order, and
	 * both down time and event time set to now.
	 */
	private static MotionEvent touch(int action, float... xy) {
		int n = xy.length / 2;
		MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
		for (int i = 0; i < n; i++) {
			props[i] = new MotionEvent.PointerProperties();
			props[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
		}
		long t = SystemClock.uptimeMillis();
		return MotionEvent.obtain(t, t, action, n, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
	}

	@Test
	public void anArticleImageOpensFullScreenZoomsDragsAndClosesOnTap() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArticleActivity.class);
		intent.putExtra("docId", "101");
		ArticleActivity article = launch(ArticleActivity.class, intent);
		article.openImage("http://app.host.example/note/attach/doc/101.png");
		ShowWebImageActivity image = follow(article, ShowWebImageActivity.class);
		ViewGroup content = (ViewGroup) image.findViewById(android.R.id.content);
		waitFor(() -> content.getChildCount() == 1 && content.getChildAt(0) instanceof TouchImageView);
		TouchImageView view = (TouchImageView) content.getChildAt(0);
		int w = view.bitmap.getWidth();
		assertEquals(view.screenWidth, w);
		String drawn = shadowOf(view.bitmap).getDescription();
		assertTrue(drawn, drawn.startsWith("Bitmap for ") && !drawn.contains("image_wuwang"));

		image.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 200, 300));
		// Pointer 1 goes down at 260 while pointer 0 stays at 200, a spread of 60 px; the move
		// below spreads them to 180 and 300, a spread of 120 px, so a scale of 120 / 60 = 2 is
		// expected.
		image.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 200, 300, 260, 300));
		image.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 180, 300, 300, 300));
		float[] v = new float[9];
		view.matrix.getValues(v);
		assertEquals(2f, v[Matrix.MSCALE_X], 0.01f);
		image.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 180, 300, 300, 300));
		image.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 180, 300));
		// A pinch must not be taken as the closing tap.
		assertFalse(image.isFinishing());

		Matrix zoomed = new Matrix(view.matrix);
		image.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 200, 300));
		// Moving from (200, 300) to (230, 320) should only translate the zoomed matrix by (30,
		// 20).
		image.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 230, 320));
		image.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 230, 320));
		zoomed.postTranslate(30, 20);
		assertEquals(zoomed, view.matrix);
		assertFalse(image.isFinishing());

		// the same image loaded by NetImageLoader and put on the shown view redraws it
		Handler handler = new Handler(Looper.getMainLooper());
		NetImageLoader loader = new NetImageLoader("http://app.host.example/note/attach/doc/101.png", handler, null);
		loader.run();
		assertTrue(handler.hasMessages(0));
		shadowOf(view).clearWasInvalidated();
		view.setImageBitmap(loader.bitmap);
		assertTrue(shadowOf(view).wasInvalidated());

		image.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 200, 300));
		// A release 1 px away from the press on each axis counts as a tap and finishes the
		// activity.
		image.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 201, 301));
		assertTrue(image.isFinishing());
	}
}
