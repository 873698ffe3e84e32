/*
 * Main-thread handler for SearchTwoActivity's three result tabs, picked by currentTab: 0 tips, 1
 * knowledge, 2 essence. A what=1 message appends a page of results to that tab's list, creating
 * the list and adapter on first use. It then shows either the list or the no-result text, ends
 * refreshing and makes all three tabs clickable again. A what of 0 or 2 only ends refreshing,
 * what=3 shows the current tab's list again, and what=4 shows the no-result text.
 */
package com.quatelix.simidar.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.quatelix.simidar.adapter.SearchNoteAdapter;
import com.quatelix.simidar.adapter.TopicSpeechAdapter;
import com.quatelix.simidar.been.HomeTopic;

import java.util.ArrayList;

class SearchTwoHandler extends Handler {

	final SearchTwoActivity activity;

	SearchTwoHandler(SearchTwoActivity activity) {
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			activity.stopRefreshing();
			break;
		case 1:
			// All three lists are hidden first, so at most the current tab's list ends up visible.
			activity.tipsList.setVisibility(View.GONE);
			activity.knowledgeList.setVisibility(View.GONE);
			activity.essenceList.setVisibility(View.GONE);
			// currentTab goes through Integer.valueOf; a value outside 0 to 2 skips the data step
			// but still ends refreshing and unlocks the tabs.
			switch (Integer.valueOf(activity.currentTab)) {
			case 0:
				if (null == activity.tipsItems) {
					activity.tipsItems = new ArrayList<HomeTopic>();
				}
				// Each page is appended, so page 2 lands below page 1; SearchTwoKeyListener clears
				// the list before a new search loads page 1.
				activity.tipsItems.addAll((ArrayList<HomeTopic>) msg.obj);
				// The adapter wraps this same list object, so later appends only need
				// notifyDataSetChanged.
				if (null == activity.tipsAdapter) {
					activity.tipsAdapter = new TopicSpeechAdapter(
							activity, activity.tipsItems);
					activity.tipsList.setAdapter(activity.tipsAdapter);
				} else {
					activity.tipsAdapter.notifyDataSetChanged();
				}

				// Visibility follows the total item count, not this page alone; for example, an
				// empty page 2 keeps the page 1 items on screen.
				if (activity.tipsItems.size() != 0) {

					activity.tipsList.setVisibility(View.VISIBLE);
					activity.noResultText.setVisibility(View.GONE);
				} else {
					activity.tipsList.setVisibility(View.GONE);
					activity.noResultText.setVisibility(View.VISIBLE);
				}
				break;
			case 1:
				if (null == activity.knowledgeItems) {
					activity.knowledgeItems = new ArrayList<HomeTopic>();
				}
				// The knowledge tab follows the same append, lazy adapter and visibility steps as
				// tips.
				activity.knowledgeItems.addAll((ArrayList<HomeTopic>) msg.obj);
				if (null == activity.knowledgeAdapter) {
					activity.knowledgeAdapter = new TopicSpeechAdapter(
							activity, activity.knowledgeItems);
					activity.knowledgeList.setAdapter(activity.knowledgeAdapter);
				} else {
					activity.knowledgeAdapter.notifyDataSetChanged();
				}
				if (activity.knowledgeItems.size() != 0) {

					activity.knowledgeList.setVisibility(View.VISIBLE);
					activity.noResultText.setVisibility(View.GONE);
				} else {
					activity.knowledgeList.setVisibility(View.GONE);
					activity.noResultText.setVisibility(View.VISIBLE);
				}
				break;
			case 2:
				if (null == activity.essenceItems) {
					activity.essenceItems = new ArrayList<>();
				}
				// The essence tab takes SearchNote items from FeaturedPostCallback and uses
				// SearchNoteAdapter, which also receives the list view.
				activity.essenceItems.addAll((ArrayList) msg.obj);
				if (null == activity.essenceAdapter) {
					activity.essenceAdapter = new SearchNoteAdapter(
							activity, activity.essenceItems, activity.essenceList);
					activity.essenceList.setAdapter(activity.essenceAdapter);
				} else {
					activity.essenceAdapter.notifyDataSetChanged();
				}
				if (activity.essenceItems.size() != 0) {

					activity.essenceList.setVisibility(View.VISIBLE);
					activity.noResultText.setVisibility(View.GONE);

				} else {
					activity.essenceList.setVisibility(View.GONE);
					activity.noResultText.setVisibility(View.VISIBLE);
				}
				break;
			}
			activity.stopRefreshing();

			// The tabs are unlocked after every what=1 message, including the empty lists that the
			// query callbacks send on failure.
			activity.tipsTab.setClickable(true);
			activity.knowledgeTab.setClickable(true);
			activity.essenceTab.setClickable(true);

			break;
		case 2:
			activity.stopRefreshing();
			break;
		case 3:

			/* 刷新恢复原样 */
			activity.tipsList.setVisibility(View.GONE);
			activity.knowledgeList.setVisibility(View.GONE);
			activity.essenceList.setVisibility(View.GONE);
			// Unlike what=1, this shows the current tab's list whatever its item count and always
			// hides the no-result text.
			switch (Integer.valueOf(activity.currentTab)) {
			case 0:
				activity.tipsList.setVisibility(View.VISIBLE);
				activity.noResultText.setVisibility(View.GONE);
				break;
			case 1:
				activity.knowledgeList.setVisibility(View.VISIBLE);
				activity.noResultText.setVisibility(View.GONE);
				break;
			case 2:
				activity.essenceList.setVisibility(View.VISIBLE);
				activity.noResultText.setVisibility(View.GONE);
				break;
			}
			break;
		case 4:
			activity.noResultText.setVisibility(View.VISIBLE);
			break;
		}
	}

}
