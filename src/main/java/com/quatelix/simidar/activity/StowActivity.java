/*
 * Screen listing the user's collected questions and collected articles in two pull-to-refresh
 * swipe lists, switched by two radio buttons. Each load goes through HttpClient with a parser and
 * a callback holding this activity. refreshQuestions and refreshConsults then rebuild or notify
 * the matching adapter and show either that list or the empty tip. dealLogicAfterInitView uses the
 * views bound in initView and the user id read in dealLogicBeforeInitView, so both must run before
 * it.
 */
package com.quatelix.simidar.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import com.quatelix.simidar.R;
import com.quatelix.simidar.adapter.CollectQuestAdapter;
import com.quatelix.simidar.adapter.CollectSpeechAdapter;
import com.quatelix.simidar.been.CollectDoc;
import com.quatelix.simidar.been.CollectQuest;
import com.quatelix.simidar.net.RequestParams;
import com.quatelix.simidar.net.HttpClient;
import com.quatelix.simidar.parser.MyCollectsNoteParser;
import com.quatelix.simidar.parser.MyCollectsParser;
import com.quatelix.simidar.sps.UserPrefs;
import com.quatelix.simidar.widget.LoadingHelper;
import com.quatelix.simidar.widget.MySwipeListView;
import com.quatelix.simidar.widget.PullToRefreshViewFitDeleteListView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 收藏
 */
public class StowActivity extends BaseActivityNoSliding {
	private final String TAG = "StowActivity";

	private final int TAB_QUESTION = 0;
	private final int TAB_CONSULT = 1;
	private final int PAGE_FIRST = 1;
	private final int PAGE_SECOND = 2;
	Handler handler = new StowHandler(this);

	private String userId;
	private ImageView backButton;
	private RadioButton btnQuestion, btnConsult;
	private RelativeLayout rootLayout;
	private PullToRefreshViewFitDeleteListView questionRefresh, consultRefresh;

	private LinearLayout tipLayout;
	MySwipeListView questionList, consultList;

	CollectQuestAdapter questionAdapter;
	CollectSpeechAdapter consultAdapter;
	/**
	 * Nothing in this class assigns these lists. While one is null, its refresh method skips the
	 * adapter and shows the tip if that tab is selected.
	 */
	List<CollectQuest> quests;
	List<CollectDoc> docs;

	private LoadingHelper loadingHelper;
	private UserPrefs prefs;
	private boolean showingQuestions;// 默认显示两个列表中的哪一个
	/**
	 * Page number sent with the collected-articles request.
	 */
	int docPage;

	/**
	 * Article id and collect type sent by toggleCollect; they must hold the intended values before
	 * it is called.
	 */
	int docId, collectType;
	/**
	 * questPage is the page sent by loadCollectedQuests. questionPage and consultPage decide in
	 * the refresh methods whether the adapter is rebuilt (first page) or only notified.
	 */
	int questPage, questionPage, consultPage;

	/**
	 * Sends the question id as a string extra under "qid", with "from" naming this screen, and
	 * slides the new screen in from the right.
	 */
	void openQuestDetail(int questId) {
		Intent intent = new Intent();
		intent.putExtra("from", "StowActivity");
		intent.putExtra("qid", String.valueOf(questId));
		intent.setClass(this, QuestDetailActivity.class);
		startActivity(intent);
		overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}

	/**
	 * Same as openQuestDetail, but the article id goes under "docId" and ArticleActivity is
	 * opened.
	 */
	final void openArticle(int docId) {
		Intent intent = new Intent();
		intent.putExtra("docId", String.valueOf(docId));
		intent.putExtra("from", "StowActivity");
		intent.setClass(StowActivity.this, ArticleActivity.class);
		startActivity(intent);
		overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}

	// Lets the list listeners open a question's detail page.
	static void launchQuestDetail(StowActivity activity, int questId) {
		activity.openQuestDetail(questId);
	}

	/**
	 * Requests page questPage of the user's collected questions. The reply is parsed by
	 * MyCollectsNoteParser and delivered to StowQuestCallback.
	 */
	final void loadCollectedQuests() {
		HttpClient.request(StowActivity.this,
				"http://api.example/note/doc/mycollectsnote.action", RequestParams
						.getInstance().buildMyCollectsNote(userId,
								String.valueOf(questPage)),
				new MyCollectsNoteParser(), new StowQuestCallback(this));
	}

	/**
	 * Requests page docPage of the user's collected articles, parsed by MyCollectsParser and
	 * delivered to StowDocsCallback.
	 */
	final void loadCollectedDocs() {
		HttpClient.request(StowActivity.this, "http://api.example/note/doc/mycollects.action",
				RequestParams.getInstance().buildMyCollects(userId,
						String.valueOf(docPage)), new MyCollectsParser(),
				new StowDocsCallback(this));
	}

	/**
	 * Sends the collect flag for docId with collectType. No parser is passed, and
	 * StowDeleteCallback receives the outcome.
	 */
	final void toggleCollect() {
		HttpClient.request(
				StowActivity.this,
				"http://api.example/note/doc/collect.action",
				RequestParams.getInstance().buildDocFlag(userId,
						String.valueOf(collectType), String.valueOf(docId)),
				null, new StowDeleteCallback(this));
	}

	@Override
	public void setContentLayout() {
		setContentView(R.layout.stow);
	}

	@Override
	public void dealLogicBeforeInitView() {
		prefs = UserPrefs.getInstance(this);
		userId = prefs.getUserId();
		showingQuestions = true;
		// Both request pages start at the first page.
		questPage = PAGE_FIRST;
		docPage = PAGE_FIRST;
	}

	@Override
	public void initView() {
		backButton = (ImageView) findViewById(R.id.title_goback);
		btnQuestion = (RadioButton) findViewById(R.id.btn_question);
		btnConsult = (RadioButton) findViewById(R.id.btn_consult);
		rootLayout = (RelativeLayout) findViewById(R.id.rl_stow);
		questionRefresh = (PullToRefreshViewFitDeleteListView) findViewById(R.id.pulltorefresh1);
		consultRefresh = (PullToRefreshViewFitDeleteListView) findViewById(R.id.pulltorefresh2);
		tipLayout = (LinearLayout) findViewById(R.id.ll_tip);
		questionList = (MySwipeListView) findViewById(R.id.msv_question);
		consultList = (MySwipeListView) findViewById(R.id.msv_consult);
		loadingHelper = new LoadingHelper(rootLayout);
	}

	@Override
	public void dealLogicAfterInitView() {
		backButton.setOnClickListener(this);
		btnQuestion.setOnClickListener(this);
		btnConsult.setOnClickListener(this);
		btnQuestion.setChecked(true);
		questionRefresh.setOnHeaderRefreshListener(new StowQuestRefreshListener(this));
		questionRefresh.setOnFooterRefreshListener(new StowQuestLoadMoreListener(this));
		consultRefresh.setOnHeaderRefreshListener(new StowDocRefreshListener(this));
		consultRefresh.setOnFooterRefreshListener(new StowDocLoadMoreListener(this));
		
		questionList.setOnItemClickListener(new StowQuestClickListener(this));
		consultList.setOnItemClickListener(new StowDocClickListener(this));
		
		// Starting both display pages at the first page makes the first replies build fresh
		// adapters rather than notify missing ones.
		questionPage = PAGE_FIRST;
		consultPage = PAGE_FIRST;
        // The loading view is shown once for both requests, and each refresh method hides it.
        loadingHelper.show();
		loadCollectedDocs();
		loadCollectedQuests();
	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.title_goback:
			finishActivity();
			break;
		case R.id.btn_question:
			showingQuestions = true;
			refreshQuestions();
			break;
		case R.id.btn_consult:
			showingQuestions = false;
			refreshConsults();
			break;
		default:
			break;
		}
	}

	/**
	 * Ends the pull-refresh state with a new timestamp, then handles the adapter. With no adapter
	 * yet, or with questionPage at the first page, it builds a new CollectQuestAdapter on quests
	 * with a swipe-delete listener. Otherwise it only notifies the existing adapter.
	 */
	final void refreshQuestions() {
		loadingHelper.hide();
		questionRefresh.setLastUpdatedTime(currentTimestamp());
		questionRefresh.onRefreshComplete();
		if (quests != null) {
			if (questionAdapter == null || questionPage == PAGE_FIRST) {
				questionAdapter = new CollectQuestAdapter(this,
						questionList.getRightViewWidth(), quests);
				questionAdapter.setItemClickListener(new StowQuestDeleteListener(this));
				questionList.setAdapter(questionAdapter);
			} else {
				questionAdapter.notifyDataSetChanged();
			}
		}

		// Visibility changes only while the question tab is selected, so a reply for the hidden
		// tab updates its adapter without showing it. A null or empty list shows the tip and hides
		// both lists.
		if (showingQuestions) {
			if (quests != null && quests.size() > 0) {
				tipLayout.setVisibility(View.GONE);
				questionRefresh.setVisibility(View.VISIBLE);
				consultRefresh.setVisibility(View.GONE);
			} else {
				tipLayout.setVisibility(View.VISIBLE);
				questionRefresh.setVisibility(View.GONE);
				consultRefresh.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Mirrors refreshQuestions for collected articles, using docs, consultPage and
	 * CollectSpeechAdapter. It changes visibility only while the article tab is selected.
	 */
	final void refreshConsults() {
		loadingHelper.hide();
		consultRefresh.setLastUpdatedTime(currentTimestamp());
		consultRefresh.onRefreshComplete();
		if (docs != null) {
			if (consultAdapter == null || consultPage == PAGE_FIRST) {
				consultAdapter = new CollectSpeechAdapter(this,
						consultList.getRightViewWidth(), docs);
				consultAdapter.setItemClickListener(new StowDocDeleteListener(this));
				consultList.setAdapter(consultAdapter);
			} else {
				consultAdapter.notifyDataSetChanged();
			}
		}

		if (!showingQuestions) {
			if ((docs != null && docs.size() > 0)) {
				tipLayout.setVisibility(View.GONE);
				questionRefresh.setVisibility(View.GONE);
				consultRefresh.setVisibility(View.VISIBLE);
			} else {
				tipLayout.setVisibility(View.VISIBLE);
				questionRefresh.setVisibility(View.GONE);
				consultRefresh.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Formats the current time with the pattern yyyy-MM-dd_HH:mm:ss in the default locale and time
	 * zone, building a new formatter on each call.
	 */
	@SuppressLint("SimpleDateFormat")
	private String currentTimestamp() {
		Date date = new Date(System.currentTimeMillis());
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd_HH:mm:ss");
		return format.format(date);
	}
}
