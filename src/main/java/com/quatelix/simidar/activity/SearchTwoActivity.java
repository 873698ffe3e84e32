/*
 * Runs a search results screen with three tabs, each owning its own list view, item array, page
 * counter and adapter. The string currentTab ("0", "1" or "2") picks which set every handler works
 * on. dealLogicBeforeInitView reads the keyword from the intent and sets up the database and
 * preferences. initView then fills the search box and requests page one of tab 0, so it must run
 * second. The Enter key, the search button, tab clicks and pull gestures all end in
 * loadSearchResults (category "1" or "2") or loadNoteResults, and the messages 0 to 3 on
 * listHandler swap and rebuild the visible list on the main thread.
 */
package com.quatelix.simidar.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.quatelix.simidar.R;
import com.quatelix.simidar.adapter.SearchNoteAdapter;
import com.quatelix.simidar.adapter.TopicSpeechAdapter;
import com.quatelix.simidar.been.HomeTopic;
import com.quatelix.simidar.been.SearchNote;
import com.quatelix.simidar.database.AppDatabaseHelper;
import com.quatelix.simidar.net.HttpClient;
import com.quatelix.simidar.net.RequestParams;
import com.quatelix.simidar.parser.HomeTopicParser;
import com.quatelix.simidar.parser.NoteSearchParser;
import com.quatelix.simidar.sps.UserPrefs;
import com.quatelix.simidar.util.LogUtil;
import com.quatelix.simidar.util.NetworkUtil;
import com.quatelix.simidar.util.StringUtils;
import com.quatelix.simidar.widget.PagerXListView;
import com.quatelix.simidar.widget.PullStateListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Timer;

public class SearchTwoActivity extends BaseActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener, PullStateListener {
	EditText searchEdit;// 搜索编辑框
	private ImageView searchButton;// 搜索按钮
	ImageView cancelButton;// 清空按钮
	PagerXListView tipsList;// 要闻列表
	PagerXListView knowledgeList;// 科普列表

	PagerXListView essenceList;// 精华列表
	TopicSpeechAdapter tipsAdapter;// 要闻列表适配器
	TopicSpeechAdapter knowledgeAdapter;// 科普列表适配器

	SearchNoteAdapter essenceAdapter;// 精华列表适配器

	TextView tipsTab;// 要闻
	TextView knowledgeTab;// 科普
	TextView essenceTab;// 精华
	private TextView zixunTab;// 咨询
	String keyword;// 关键字
	/**
	 * Tab index kept as a string and parsed with Integer.valueOf in every switch; it is null until
	 * initView sets "0", and a null or non-numeric value makes those switches throw
	 * NumberFormatException.
	 */
	String currentTab;
	TextView noResultText;// 显示无结果的TextView
	private final String tag = "SearchTwoActivity";// 关于Log的标记

	SQLiteDatabase db;
	AppDatabaseHelper noteDbHelper;

	ArrayList<HomeTopic> tipsItems = new ArrayList<HomeTopic>();// 要闻数组
	ArrayList<HomeTopic> knowledgeItems = new ArrayList<HomeTopic>();// 科普数组

	ArrayList<SearchNote> essenceItems = new ArrayList<SearchNote>();// 精华数组
	int tipsPage = 1;// 要闻当前页
	int knowledgePage = 1;// 科普当前页
	int essencePage = 1;// 精华当前页
	/**
	 * These constants serve as case labels in stopRefreshing, where the essence tab is written as
	 * knowledgeTabIndex + 1, that is 2.
	 */
	private final int tipsTabIndex = 0;// 要闻专栏
	private final int knowledgeTabIndex = 1;// 科普专栏
	private UserPrefs userPrefs;
	/**
	 * Sent as "0" while preferences hold no user id; once overwritten it keeps the last stored id.
	 */
	private String userId = "0";
	/**
	 * Created on first use and reused; every scheduled keyboard task runs on this timer's own
	 * thread.
	 */
	private Timer keyboardTimer;// 延迟显示输入法的定时器，页面销毁时取消

	/*
	 * 要闻或科普的搜索请求，categoryTag为分类
	 */
	void loadSearchResults(String keyword, String pageNum,
			String categoryTag) {
		// 无网络时的提示
		if (!NetworkUtil.isNetworkAvailable(this)) {
			// Offline, no request is sent and the tabs keep their current clickable state.
			showNetWarningDialog();
		} else {

			// 加载过程中设置不可点击
			tipsTab.setClickable(false);
			knowledgeTab.setClickable(false);
			essenceTab.setClickable(false);

			// user id
			if (userPrefs.hasUserId()) {
				userId = userPrefs.getUserId();
			}
			String url = "http://app.service.example/note/doc/search.action";
			// Builds the query from user id, keyword, page number, a fixed "1" and the category.
			// The callback also receives categoryTag, so a response can be matched to the tips
			// ("1") or knowledge ("2") tab however currentTab changes meanwhile.
			HttpClient.request(
					this,
					url,
					RequestParams.getInstance().buildSearch(userId, keyword,
							pageNum, "1", categoryTag),
					new HomeTopicParser(), new SearchTwoQueryCallback(this,
							categoryTag));
		}

	}

	/*
	 * 精华请求
	 */
	final void loadNoteResults(String keyword, String pageNum) {
		// 无网络时的提示
		if (!NetworkUtil.isNetworkAvailable(this)) {

			showNetWarningDialog();
		} else {

			// 加载过程中设置不可点击
			tipsTab.setClickable(false);
			knowledgeTab.setClickable(false);
			essenceTab.setClickable(false);

			if (userPrefs.hasUserId()) {
				userId = userPrefs.getUserId();
			}

			// Essence results use a separate endpoint and parser and take no category argument.
			String url = "http://app.service.example/note/doc/notesearch.action";
			HttpClient.request(
					this,
					url,
					RequestParams.getInstance().buildNoteSearch(userId,
							keyword, pageNum, "1"),
					new NoteSearchParser(), new FeaturedPostCallback(this));
		}

	}

	/*
	 * 停止当前列表的刷新和加载
	 */
	final void stopRefreshing() {
		// Works only on the list of the tab currently selected; the other two lists are left as
		// they are.
		switch (Integer.valueOf(currentTab)) {
		case tipsTabIndex:
			tipsList.stopRefresh();
			tipsList.stopLoadMore();
			break;
		case knowledgeTabIndex:
			knowledgeList.stopRefresh();
			knowledgeList.stopLoadMore();
			break;

		case knowledgeTabIndex + 1:
			essenceList.stopRefresh();
			essenceList.stopLoadMore();
			break;
		}
	}

	/*
	 * 搜索结果第一页
	 */
	private void searchFirstPage() {
		// Resets only the page counter. It does not clear tipsItems, so it relies on the list
		// still being empty when the screen first opens.
		tipsPage = 1;
		loadSearchResults(keyword, tipsPage + "", "1");
	}

	/*
	 * 页面监听
	 */
	private void initListeners() {
		tipsList.setOnItemClickListener(this);// 要闻
		knowledgeList.setOnItemClickListener(this);// 专业

		essenceList.setOnItemClickListener(this);// 精华

		// 编辑框的监听
		searchEdit
				.setOnKeyListener(new android.view.View.OnKeyListener() {// 键盘的输入监听，当按下回车键时，搜索
					@Override
					public boolean onKey(View v, int keyCode, KeyEvent event) {
						// Only the key-down of Enter starts a search. Returning true consumes that
						// event, so the EditText never receives it as a line break. The key-up of
						// Enter falls through to false.
						if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
							keyword = searchEdit.getText().toString().trim();
							if (StringUtils.isEmpty(keyword)) {
								Toast.makeText(SearchTwoActivity.this,
										"\u8bf7\u8f93\u5165\u641c\u7d22\u5185\u5bb9", Toast.LENGTH_SHORT).show();
							} else {
								// A new search resets only the current tab: its page goes back to
								// 1 and its items are cleared, with the adapter notified so old
								// rows disappear before results arrive. The other tabs keep
								// results from the previous keyword.
								switch (Integer.valueOf(currentTab)) {
								case 0:
									tipsPage = 1;
									tipsItems.clear();
									if (tipsAdapter != null)
										tipsAdapter.notifyDataSetChanged();
									loadSearchResults(keyword, tipsPage + "", "1");
									break;
								case 1:
									knowledgePage = 1;
									knowledgeItems.clear();
									if (knowledgeAdapter != null)
										knowledgeAdapter.notifyDataSetChanged();
									loadSearchResults(keyword, knowledgePage
											+ "", "2");
									break;

								case 2:
									essencePage = 1;
									essenceItems.clear();
									if (essenceAdapter != null)
										essenceAdapter.notifyDataSetChanged();
									loadNoteResults(keyword, essencePage + "");
									break;
								}
								hideKeyboard(SearchTwoActivity.this);
							}
							return true;
						}
						return false;
					}
				});
		// Only gaining focus changes the buttons; losing focus leaves them as they are.
		searchEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {// 当点击输入框时，显示清楚按钮，再次点击没有效果
					@Override
					public void onFocusChange(View v, boolean hasFocus) {
						if (hasFocus) {
							cancelButton.setVisibility(View.VISIBLE);
							searchButton.setVisibility(View.GONE);
						}
					}
				});
		searchEdit
				.addTextChangedListener(new android.text.TextWatcher() {// 当输入不为空，并且不在输入状态，显示清空按钮
					@Override
					public void onTextChanged(CharSequence s, int start,
							int before, int count) {
						// Only empty text swaps back to the search button. Typing again does not
						// bring the clear button back; that happens only when the box gains focus.
						if (s.length() == 0) {
							searchButton.setVisibility(View.VISIBLE);
							cancelButton.setVisibility(View.GONE);
						}

					}

					@Override
					public void beforeTextChanged(CharSequence text,
							int start, int count, int after) {
					}

					@Override
					public void afterTextChanged(Editable e) {
					}
				});
		searchEdit.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		searchButton.setOnClickListener(this);
		tipsList.setXListViewListener(this);
		knowledgeList.setXListViewListener(this);
		essenceList.setXListViewListener(this);
		// Pull-up loading is turned on for all three lists, so onLoadMore can fire for whichever
		// list is visible.
		tipsList.setPullLoadEnable(true);
		knowledgeList.setPullLoadEnable(true);
		essenceList.setPullLoadEnable(true);

	}

	@Override
	public void DoWithSlidingRight() {

	}

	@Override
	protected void hideKeyboard(Activity activity) {
		// getCurrentFocus returns null when no view has focus; the resulting exception is caught
		// and printed, so the keyboard is simply left alone.
		try {
			((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
					.hideSoftInputFromWindow(activity.getCurrentFocus()
							.getWindowToken(),
							InputMethodManager.HIDE_NOT_ALWAYS);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 显示输入法，延迟
	 */
	protected void showKeyboardDelayed(Activity activity, EditText edittext) {
		// Called right after the text is cleared, so position 0 puts the cursor at the only valid
		// place.
		edittext.requestFocus();
		edittext.setSelection(0);
		try {
			if (keyboardTimer == null) {
				keyboardTimer = new Timer();
			}
			// Shows the keyboard after 500 ms from the timer thread. If the timer has already been
			// cancelled, schedule throws IllegalStateException, which is caught here.
			keyboardTimer.schedule(new SearchTwoShowKeyboardTask(this, edittext), 500);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Pull-to-refresh sends no network request. It stamps the refresh time and posts message 0,
	 * which stops the refresh animation and then rebuilds the adapter with the items already held.
	 */
	@Override
	public void onRefresh() {
		LogUtil.log(tag, "\u5f00\u59cb\u5237\u65b0");
		switch (Integer.valueOf(currentTab)) {
		case 0:
			tipsList.setRefreshTime(new SimpleDateFormat("yyyy-MM-dd_HH:mm:ss")
					.format(new Date()));
			listHandler.sendEmptyMessage(0);
			break;
		case 1:
			knowledgeList
					.setRefreshTime(new SimpleDateFormat("yyyy-MM-dd_HH:mm:ss")
							.format(new Date()));
			listHandler.sendEmptyMessage(0);
			break;

		case 2:
			essenceList.setRefreshTime(new SimpleDateFormat(
					"yyyy-MM-dd_HH:mm:ss").format(new Date()));
			listHandler.sendEmptyMessage(0);
			break;
		}

	}

	/**
	 * The page counter is raised before the request, so page n+1 is asked for. The new results are
	 * expected to be appended to the same array.
	 */
	@Override
	public void onLoadMore() {
		LogUtil.log(tag, "\u5f00\u59cb\u52a0\u8f7d");
		// 加载更多时，页码增加
		switch (Integer.valueOf(currentTab)) {
		case 0:
			tipsPage++;
			loadSearchResults(keyword, tipsPage + "", "1");
			break;
		case 1:
			knowledgePage++;
			loadSearchResults(keyword, knowledgePage + "", "2");
			break;
		case 2:
			essencePage++;
			loadNoteResults(keyword, essencePage + "");
			break;
		}

	}

	@Override
	public void dealLogicAfterInitView() {

	}

	@Override
	public void dealLogicBeforeInitView() {
		// The writable database opened here is kept and passed to markArticleReaded when a tips or
		// knowledge article is opened.
		noteDbHelper = AppDatabaseHelper.getInstance(this);
		db = noteDbHelper.getWritableDatabase();
		userPrefs = UserPrefs.getInstance(this);
		Intent intent = getIntent();
		// A required extra: initView calls keyword.length(), so starting this screen without
		// "keycode" throws a NullPointerException there.
		keyword = intent.getStringExtra("keycode");// 获取到搜索项的关键字
		LogUtil.log("SearchTwoActivity", keyword);

	}

	@Override
	public void initView() {
		// Offline at creation, no views are looked up and no listeners are set, so the view fields
		// stay null.
		if (NetworkUtil.isNetworkAvailable(SearchTwoActivity.this)) {

			searchEdit = (EditText) findViewById(R.id.search_edit);// 搜索框
			searchEdit.setText(keyword);
			// Puts the cursor after the prefilled keyword. The clear button starts out visible
			// because the box is not empty.
			searchEdit.setSelection(keyword.length());
			cancelButton = (ImageView) findViewById(R.id.btn_search_cancel);
			cancelButton.setVisibility(View.VISIBLE);
			searchButton = (ImageView) findViewById(R.id.search_btn);

			currentTab = "0";// 默认显示要闻
			noResultText = (TextView) findViewById(R.id.search_date_noresult);
			tipsList = (PagerXListView) findViewById(R.id.search_date_list1);
			knowledgeList = (PagerXListView) findViewById(R.id.search_date_list2);
			essenceList = (PagerXListView) findViewById(R.id.search_date_list3);

			tipsTab = (TextView) findViewById(R.id.search_date_tips);
			knowledgeTab = (TextView) findViewById(R.id.search_date_knowledge);
			essenceTab = (TextView) findViewById(R.id.search_date_essence);
			zixunTab = (TextView) findViewById(R.id.search_date_zixun);

			initListeners();
			searchFirstPage();

		} else {
			showNetWarningDialog();
		}
	}

	Handler resultHandler = new SearchTwoHandler(this);

	/**
	 * Created during field initialisation, so it is bound to the main thread's looper, and every
	 * list change it makes runs there. Messages: 0 finishes a refresh and chains to 1; 1 and 3
	 * hide everything and show a fresh adapter for the current tab; 2 reloads page one of the
	 * current tab.
	 */
	Handler listHandler = new Handler() {

		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				// 初始化界面
				switch (Integer.valueOf(currentTab)) {
				case 0:

					tipsList.stopRefresh();
					// The footer first goes back to "has more" and is switched to "no more" only
					// when the whole array is shorter than one page. Because the total size is
					// counted, once a list has passed one full page, a short later page leaves the
					// footer at "has more".
					tipsList.updateFooterView(TopicSpeechTag.HAS_MORE_GOODS);
					tipsList.setRefreshTime(new SimpleDateFormat(
							"yyyy-MM-dd_HH:mm:ss").format(new Date()));
					// 设置不可加载更多
					if (tipsItems.size() < TopicSpeechTag.PAGER_SIZE) {
						tipsList.stopLoadMore();
						tipsList.updateFooterView(TopicSpeechTag.NO_MORE_GOODS);
					}
					break;
				case 1:

					knowledgeList.stopRefresh();
					knowledgeList
							.updateFooterView(TopicSpeechTag.HAS_MORE_GOODS);
					knowledgeList.setRefreshTime(new SimpleDateFormat(
							"yyyy-MM-dd_HH:mm:ss").format(new Date()));
					// 设置不可加载更多
					if (knowledgeItems.size() < TopicSpeechTag.PAGER_SIZE) {
						knowledgeList.stopLoadMore();
						knowledgeList
								.updateFooterView(TopicSpeechTag.NO_MORE_GOODS);
					}
					break;

				case 2:

					essenceList.stopRefresh();
					essenceList.updateFooterView(TopicSpeechTag.HAS_MORE_GOODS);
					essenceList.setRefreshTime(new SimpleDateFormat(
							"yyyy-MM-dd_HH:mm:ss").format(new Date()));
					// 设置不可加载更多
					if (essenceItems.size() < TopicSpeechTag.PAGER_SIZE) {
						essenceList.stopLoadMore();
						essenceList
								.updateFooterView(TopicSpeechTag.NO_MORE_GOODS);
					}

					break;

				}

				// Posted rather than done inline, so the adapter rebuild runs as a separate
				// message after the refresh state is reset.
				listHandler.sendEmptyMessage(1);
				break;
			case 1:
				if (Integer.valueOf(currentTab) == 0) {
					noResultText.setVisibility(View.GONE);// 隐藏无消息提示条
				} else if (Integer.valueOf(currentTab) == 1) {
					noResultText.setVisibility(View.GONE);// 隐藏无消息提示条
				} else {
					noResultText.setVisibility(View.GONE);// 隐藏无消息提示条
				}
				// All three lists are hidden first, so after the switch below only the current
				// tab's list is visible.
				tipsList.setVisibility(View.GONE);// 隐藏要闻listview
				knowledgeList.setVisibility(View.GONE);// 隐藏科普listview
				essenceList.setVisibility(View.GONE);// 隐藏精华listview

				// 初始化数据
				switch (Integer.valueOf(currentTab)) {
				case 0:
					// A new adapter is built each time over the same shared array, so items
					// already loaded stay in place.
					tipsAdapter = new TopicSpeechAdapter(SearchTwoActivity.this,
							tipsItems);
					tipsList.setAdapter(tipsAdapter);
					tipsList.setVisibility(View.VISIBLE);
					break;
				case 1:
					knowledgeAdapter = new TopicSpeechAdapter(
							SearchTwoActivity.this, knowledgeItems);
					knowledgeList.setAdapter(knowledgeAdapter);
					knowledgeList.setVisibility(View.VISIBLE);
					break;

				case 2:
					essenceAdapter = new SearchNoteAdapter(
							SearchTwoActivity.this, essenceItems, essenceList);
					essenceList.setAdapter(essenceAdapter);
					essenceList.setVisibility(View.VISIBLE);
					break;

				}
				break;
			// Sent when the user taps the tab that is already selected; this reloads from page one
			// instead of switching.
			case 2:// 点击了当前的要闻科普或者精华，需要刷新数据

				// 加载第一页数据
				switch (Integer.valueOf(currentTab)) {
				case 0:
					tipsPage = 1;
					tipsItems.clear();
					if (tipsAdapter != null)
						tipsAdapter.notifyDataSetChanged();
					loadSearchResults(keyword, tipsPage + "", "1");

					break;
				case 1:
					knowledgePage = 1;
					knowledgeItems.clear();
					if (knowledgeAdapter != null)
						knowledgeAdapter.notifyDataSetChanged();
					loadSearchResults(keyword, knowledgePage + "", "2");
					break;

				case 2:
					essenceItems.clear();
					if (essenceAdapter != null)
						essenceAdapter.notifyDataSetChanged();
					essencePage = 1;
					loadNoteResults(keyword, essencePage + "");
					break;
				}

				break;
			// Sent when switching to a tab that already holds items; it shows them again without a
			// network request.
			case 3:
				noResultText.setVisibility(View.GONE);// 隐藏无消息提示条
				tipsList.setVisibility(View.GONE);// 隐藏要闻listview
				knowledgeList.setVisibility(View.GONE);// 隐藏科普listview
				essenceList.setVisibility(View.GONE);// 隐藏精华listview
				// 初始化数据
				switch (Integer.valueOf(currentTab)) {
				case 0:
					tipsAdapter = new TopicSpeechAdapter(SearchTwoActivity.this,
							tipsItems);
					tipsList.setAdapter(tipsAdapter);
					tipsList.setVisibility(View.VISIBLE);
					break;
				case 1:
					knowledgeAdapter = new TopicSpeechAdapter(
							SearchTwoActivity.this, knowledgeItems);
					knowledgeList.setAdapter(knowledgeAdapter);
					knowledgeList.setVisibility(View.VISIBLE);
					break;

				case 2:
					essenceAdapter = new SearchNoteAdapter(
							SearchTwoActivity.this, essenceItems, essenceList);
					essenceList.setAdapter(essenceAdapter);
					essenceList.setVisibility(View.VISIBLE);
					break;
				}
			}
		}
	};

	@Override
	public void onClickEvent(View view) {
		switch (view.getId()) {
		case R.id.title_goback:
			finishActivity();
			break;

		case R.id.search_date_tips:
			tipsTab.setBackgroundResource(R.drawable.searchtwo_tips_selected);
			tipsTab.setTextColor(getResources().getColor(R.color.white));
			knowledgeTab
					.setBackgroundResource(R.drawable.searchtwo_konw_normal);
			essenceTab
					.setBackgroundResource(R.drawable.searchtwo_aseence_normal);
			knowledgeTab
					.setTextColor(getResources().getColor(R.color.search_no));
			essenceTab.setTextColor(getResources().getColor(R.color.search_no));

			// currentTab is updated only after this block. The message is handled later on the
			// looper, so by the time message 2 or 3 runs, currentTab already names the newly
			// tapped tab. The load calls pass their category directly and do not depend on
			// currentTab.
			if (currentTab.equals("0"))
				listHandler.sendEmptyMessage(2);
			else {
				// 判断是否有要闻
				if (tipsItems == null || tipsItems.size() == 0) {
					tipsPage = 1;
					loadSearchResults(keyword, tipsPage + "", "1");
					LogUtil.log("1\u662f\u5426\u4e3a\u7a7a", "\u6ca1\u6709\u6570\u636e");
				} else {
					listHandler.sendEmptyMessage(3);
					LogUtil.log("\u662f\u5426\u4e3a\u7a7a", "\u6709\u6570\u636e");
				}
			}
			currentTab = "0";
			break;
		case R.id.search_date_knowledge:
			tipsTab.setBackgroundResource(R.drawable.searchtwo_tips_normal);
			knowledgeTab
					.setBackgroundResource(R.drawable.searchtwo_konw_selected);
			knowledgeTab.setTextColor(getResources().getColor(R.color.white));
			essenceTab
					.setBackgroundResource(R.drawable.searchtwo_aseence_normal);
			tipsTab.setTextColor(getResources().getColor(R.color.search_no));
			essenceTab.setTextColor(getResources().getColor(R.color.search_no));

			if (currentTab.equals("1"))
				listHandler.sendEmptyMessage(2);
			else {
				// 判断科普是否有数据
				if (knowledgeItems == null || knowledgeItems.size() == 0) {
					knowledgePage = 1;
					loadSearchResults(keyword, knowledgePage + "", "2");
					LogUtil.log("2\u662f\u5426\u4e3a\u7a7a", "\u6ca1\u6709\u6570\u636e");
				} else {

					listHandler.sendEmptyMessage(3);
					LogUtil.log("\u662f\u5426\u4e3a\u7a7a", "\u6709\u6570\u636e");
				}

			}
			currentTab = "1";
			break;
		case R.id.search_date_essence:
			tipsTab.setBackgroundResource(R.drawable.searchtwo_tips_normal);
			knowledgeTab
					.setBackgroundResource(R.drawable.searchtwo_konw_normal);

			essenceTab
					.setBackgroundResource(R.drawable.searchtwo_aseence_selected);
			essenceTab.setTextColor(getResources().getColor(R.color.white));
			tipsTab.setTextColor(getResources().getColor(R.color.search_no));
			knowledgeTab
					.setTextColor(getResources().getColor(R.color.search_no));

			if (currentTab.equals("2"))
				listHandler.sendEmptyMessage(2);
			else {
				// 判断精华是否有数据
				if (essenceItems == null || essenceItems.size() == 0) {
					essencePage = 1;
					loadNoteResults(keyword, essencePage + "");
					LogUtil.log("\u662f\u5426\u4e3a\u7a7a", "\u6ca1\u6709\u6570\u636e");

				} else {

					listHandler.sendEmptyMessage(3);
					LogUtil.log("\u662f\u5426\u4e3a\u7a7a", "\u6709\u6570\u636e");
				}
			}
			currentTab = "2";
			break;
		case R.id.search_date_zixun:
			// When not logged in, only a login dialog is shown and the question screen is not
			// opened.
			if (!app.isLogin()) {
				showLoginDialog("\u60a8\u8fd8\u6ca1\u6709\u767b\u5f55");
				return;
			}
			startActivity(new Intent(SearchTwoActivity.this,
					QuestionActivity.class));
			overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
			break;

		case R.id.search_btn:// 点击了搜索按钮
			// Same path as pressing Enter in the search box: it resets and clears only the current
			// tab, then hides the keyboard.
			keyword = searchEdit.getText().toString().trim();
			if (StringUtils.isEmpty(keyword)) {
				Toast.makeText(SearchTwoActivity.this, "\u8bf7\u8f93\u5165\u641c\u7d22\u5185\u5bb9",
						Toast.LENGTH_SHORT).show();
			} else {
				switch (Integer.valueOf(currentTab)) {
				case 0:
					tipsPage = 1;
					tipsItems.clear();
					if (tipsAdapter != null)
						tipsAdapter.notifyDataSetChanged();
					loadSearchResults(keyword, tipsPage + "", "1");
					break;
				case 1:
					knowledgePage = 1;
					knowledgeItems.clear();
					if (knowledgeAdapter != null)
						knowledgeAdapter.notifyDataSetChanged();
					loadSearchResults(keyword, knowledgePage + "", "2");
					break;

				case 2:
					essencePage = 1;
					essenceItems.clear();
					if (essenceAdapter != null)
						essenceAdapter.notifyDataSetChanged();
					loadNoteResults(keyword, essencePage + "");
					break;
				}
				hideKeyboard(SearchTwoActivity.this);
			}
			break;
		case R.id.btn_search_cancel:
			// Setting empty text fires the watcher, which shows the search button again before the
			// keyboard is brought up.
			searchEdit.setText("");
			showKeyboardDelayed(SearchTwoActivity.this, searchEdit);
			break;

		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		switch (parent.getId()) {
		case R.id.search_date_list1:// 要闻cell的点击监听
			LogUtil.log(tag, "\u70b9\u51fbsearchtwo\u2014\u2014lv");
			// position counts one row ahead of the items, so the item index is position - 1. The
			// database is written only on the first open of an unread article; the in-memory flag
			// is set every time so the adapter redraws the row as read.
			if (tipsItems.get(position - 1).readed == false) {
				noteDbHelper.markArticleReaded(db, tipsItems.get(position - 1));
			}
			tipsItems.get(position - 1).readed = true;
			tipsAdapter.notifyDataSetChanged();
			Intent tipsIntent = new Intent(SearchTwoActivity.this, ArticleActivity.class);
			tipsIntent.putExtra("from", "SearchTwoActivity");
			tipsIntent.putExtra("docId", tipsItems.get(position - 1).docId + "");
			startActivity(tipsIntent);
			overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
			break;
		case R.id.search_date_list2:// 科普cell的点击监听
			LogUtil.log(tag, "\u70b9\u51fbsearchtwo\u2014\u2014lv");
			if (knowledgeItems.get(position - 1).readed == false) {
				noteDbHelper.markArticleReaded(db,
						knowledgeItems.get(position - 1));
			}
			knowledgeItems.get(position - 1).readed = true;
			knowledgeAdapter.notifyDataSetChanged();
			Intent knowledgeIntent = new Intent(SearchTwoActivity.this,
					ArticleActivity.class);
			knowledgeIntent.putExtra("from", "SearchTwoActivity");
			knowledgeIntent.putExtra("docId", knowledgeItems.get(position - 1).docId + "");
			startActivity(knowledgeIntent);
			overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
			break;

		case R.id.search_date_list3:// 精华cell的点击监听
			LogUtil.log(tag, "\u70b9\u51fbsearchtwo\u2014\u2014lv");

			// 将笔记设置为已读
			essenceItems.get(position - 1).readed = true;

			essenceAdapter.notifyDataSetChanged();

			Intent essenceIntent = new Intent(SearchTwoActivity.this,
					QuestDetailActivity.class);
			essenceIntent.putExtra("from", "SearchTwoActivity");
			// Notes open the question detail screen keyed by qId, while articles open
			// ArticleActivity keyed by docId.
			essenceIntent.putExtra("qid", essenceItems.get(position - 1).qId + "");
			startActivity(essenceIntent);
			overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
			break;

		}
	}

	@Override
	public void setContentLayout() {
		setContentView(R.layout.aty_search_two);

	}

	@Override
	protected void onDestroy() {
		// Cancelling drops any keyboard task still pending, so it cannot run against a destroyed
		// screen.
		if (keyboardTimer != null) {
			keyboardTimer.cancel();
		}
		super.onDestroy();
	}

}
