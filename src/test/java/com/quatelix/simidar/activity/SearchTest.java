/*
 * Robolectric tests for the hot-word search screen and for how a keyword reaches the results
 * screen. Each test launches an activity against the backend store that AppTest provides. It uses
 * waitFor until the list views exist, then reads the rows through rows. The first test reaches the
 * search screen by clicking the main screen's title back button. The other tests launch it
 * directly, and some of them set the store's hot-word list to null or to an empty list to drive
 * the failure and empty cases.
 */
package com.quatelix.simidar.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.quatelix.simidar.AppTest;
import com.quatelix.simidar.R;
import com.quatelix.simidar.model.HotWordsResponse;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import server.Store;

public class SearchTest extends AppTest {

	/** The text of each row of the list as its adapter draws it. */
	static List<String> rows(AdapterView<?> list, int textId) {
		// Each row is built by calling the adapter's getView with no view to recycle, so the text
		// comes from a freshly bound row and not from whatever is on screen. The loop checks for a
		// null adapter on every pass, and an absent adapter gives an empty list. Rows that lack
		// textId are skipped instead of failing the cast.
		List<String> texts = new ArrayList<String>();
		for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			if (row.findViewById(textId) != null) {
				texts.add(((TextView) row.findViewById(textId)).getText().toString());
			}
		}
		return texts;
	}

	@Test
	public void hotWordsShowCategoriesAndTheirKeywords() {
		MainActivity main = launch(MainActivity.class, new Intent());
		main.findViewById(R.id.title_goback).performClick();
		SearchActivity search = follow(main, SearchActivity.class);
		waitFor(() -> search.findViewById(R.id.aty_search_lv) != null);
		AdapterView<?> categories = (AdapterView<?>) search.findViewById(R.id.aty_search_lv);
		AdapterView<?> keys = (AdapterView<?>) search.findViewById(R.id.aty_search_gv);
		// Before any click, the grid holds the first category's keywords.
		assertEquals(List.of("票据", "利率", "风险"), rows(categories, R.id.search_lv_item_tv));
		assertEquals(List.of("承兑", "贴现", "背书"), rows(keys, R.id.search_gv_item_tv));

		// Clicking category 2 replaces the grid's contents with that category's keywords.
		shadowOf(categories).performItemClick(2);
		assertEquals(List.of("假票", "挂失"), rows(keys, R.id.search_gv_item_tv));
	}

	@Test
	public void failedHotWordsShowRetryWhichReloads() {
		// The real list is kept so it can be put back before the retry. A null list makes the
		// hot-word request fail.
		List<Store.HotClass> hotwords = backend.store().hotwords;
		backend.store().hotwords = null;
		SearchActivity search = launch(SearchActivity.class, new Intent());
		View root = search.findViewById(android.R.id.content);
		waitFor(() -> withText(root, "网络加载失败！") != null);

		// The data is restored before the retry click, so the reload succeeds with all three
		// categories and the failure text goes away.
		backend.store().hotwords = hotwords;
		withText(root, "重新加载").performClick();
		waitFor(() -> search.findViewById(R.id.aty_search_lv) != null);
		assertEquals(3, ((AdapterView<?>) search.findViewById(R.id.aty_search_lv)).getCount());
		assertNull(withText(root, "网络加载失败！"));
	}

	@Test
	public void emptyOrRefusedHotWordsEndTheLoading() {
		// An empty list still loads without error, but it yields no categories.
		backend.store().hotwords = new ArrayList<Store.HotClass>();
		SearchActivity search = launch(SearchActivity.class, new Intent());
		View root = search.findViewById(android.R.id.content);
		waitFor(() -> search.findViewById(R.id.aty_search_lv) != null);
		assertEquals(0, ((AdapterView<?>) search.findViewById(R.id.aty_search_lv)).getCount());

		// A callback is built on the live activity and driven by hand. onStart, then onSuccess
		// with a freshly made HotWordsResponse, must clear the loading text and leave the retry
		// control showing.
		SearchCallback callback = new SearchCallback(search);
		callback.onStart();
		callback.onSuccess(new HotWordsResponse());
		assertNull(withText(root, "正在加载..."));
		assertNotNull(withText(root, "重新加载"));
	}

	@Test
	public void keywordTappedTypedOrClearedOpensResults() {
		SearchActivity search = launch(SearchActivity.class, new Intent());
		waitFor(() -> search.findViewById(R.id.aty_search_gv) != null);
		AdapterView<?> keys = (AdapterView<?>) search.findViewById(R.id.aty_search_gv);
		// Tapping grid item 1 starts the next screen with that keyword in the "keycode" extra.
		shadowOf(keys).performItemClick(1);
		assertEquals("贴现", shadowOf(search).getNextStartedActivity().getStringExtra("keycode"));

		EditText box = (EditText) search.findViewById(R.id.search_edit);
		// With the box empty, the button only shows a toast and starts nothing.
		search.findViewById(R.id.search_btn).performClick();
		assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(search).getNextStartedActivity());

		// Any text makes the clear button visible. The surrounding spaces are dropped before the
		// keyword is passed on.
		box.setText(" 承兑 ");
		assertEquals(View.VISIBLE, search.findViewById(R.id.btn_search_cancel).getVisibility());
		search.findViewById(R.id.search_btn).performClick();
		assertEquals("承兑", follow(search, SearchTwoActivity.class).getIntent().getStringExtra("keycode"));

		box.setText("背书");
		// A full Enter press, key down then key up, starts one activity only. The null that
		// follows shows there is no second start.
		box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
		assertEquals("背书", shadowOf(search).getNextStartedActivity().getStringExtra("keycode"));
		assertNull(shadowOf(search).getNextStartedActivity());

		// Clearing empties the box and hides the clear button again.
		search.findViewById(R.id.btn_search_cancel).performClick();
		assertEquals("", box.getText().toString());
		assertEquals(View.GONE, search.findViewById(R.id.btn_search_cancel).getVisibility());
	}
}
