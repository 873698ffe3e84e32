/*
 * Turns a HotWordsResponse sent as what=0 into SearchActivity's category and keyword lists, then
 * shows them. Each class becomes one SearchCategory plus a list of SearchKey entries in
 * keysByCategory. Index i in categories therefore matches index i in keysByCategory, and the
 * visible keys list starts as a copy of the first category's keys.
 */
package com.quatelix.simidar.activity;

import android.os.Handler;
import android.os.Message;

import com.quatelix.simidar.been.SearchCategory;
import com.quatelix.simidar.been.SearchKey;
import com.quatelix.simidar.model.HotWordsResponse;
import com.quatelix.simidar.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

class SearchHotWordsHandler extends Handler {

	final SearchActivity activity;

	SearchHotWordsHandler(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			HotWordsResponse response = (HotWordsResponse) msg.obj;
			LogUtil.log("搜索", response.toString());

			for (int i = 0; i < response.classlist.size(); i++) {
				/** * 解析HotWordsResponse 中的categories数据 */
				LogUtil.log("category的数据", "进来次数" + i + "     "
						+ response.classlist.get(i).classdesc);
				SearchCategory searchCategory = new SearchCategory(
						response.classlist.get(i).classid,
						response.classlist.get(i).classdesc,
						response.classlist.get(i).classimgurl, false);
				// The category and its key list are added at the same step to keep the two lists
				// parallel; both are appended to whatever they already hold.
				activity.categories.add(searchCategory);
				ArrayList<SearchKey> searchKeys = new ArrayList<SearchKey>();
				for (int j = 0; j < response.classlist.get(i).hotwords.size(); j++) {
					SearchKey key = new SearchKey(response.classlist.get(i).hotwords
							.get(j).hid, response.classlist.get(i).hotwords
							.get(j).hotword, false);
					searchKeys.add(key);
				}
				/* 将每个searchKeys暂存起来 */
				activity.keysByCategory.add(searchKeys);
			}

			// The first category is marked selected and its keys fill the visible key list; with
			// no categories, keys stays unchanged and nothing is selected.
			if (activity.categories.size() > 0) {
				activity.categories.get(0).flag = true;
				LogUtil.log("categorylist", activity.categories.toString());
				activity.keys.addAll(activity.keysByCategory.get(0));
			}

			// Adapters are built by setupAdapters on the first response, when both are null; later
			// responses only notify the existing adapters.
			if (activity.categoryAdapter == null
					&& activity.keyAdapter == null) {
				activity.setupAdapters();
			} else {
				activity.categoryAdapter.notifyDataSetChanged();
				activity.keyAdapter.notifyDataSetChanged();
			}
			// The loading view is hidden only after the lists and adapters are updated.
			activity.searchViewHelper.hideLoading();
			break;
		}
	}

}
