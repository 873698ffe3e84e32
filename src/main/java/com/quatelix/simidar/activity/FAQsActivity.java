/*
 * Shows the current user's own questions in a pull-to-refresh swipe list, and lets the user open a
 * question's detail screen or delete it. Setup opens a readable database and sets page 1; once the
 * views are bound, the screen shows a loading indicator and sends the list request with the page
 * and user id. refreshQuests then checks each answered question against the local database to flag
 * replies not yet stored, creates or updates the adapter, and switches between the list and an
 * empty tip. Users who are not logged in are sent as user id "0".
 */
package com.quatelix.simidar.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quatelix.simidar.R;
import com.quatelix.simidar.adapter.QuestAdapter;
import com.quatelix.simidar.been.Quest;
import com.quatelix.simidar.database.AppDatabaseHelper;
import com.quatelix.simidar.net.HttpClient;
import com.quatelix.simidar.net.RequestParams;
import com.quatelix.simidar.parser.QuestParser;
import com.quatelix.simidar.parser.CommonResultParser;
import com.quatelix.simidar.sps.UserPrefs;
import com.quatelix.simidar.util.LogUtil;
import com.quatelix.simidar.widget.LoadingHelper;
import com.quatelix.simidar.widget.MySwipeListView;
import com.quatelix.simidar.widget.PullToRefreshViewFitDeleteListView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class FAQsActivity extends BaseActivityNoSliding {
	LoadingHelper loadingHelper;
	private ImageView backButton;
	AppDatabaseHelper dbHelper;
	SQLiteDatabase database;
	private TextView tipView;
	private LinearLayout container;
	private String userId;
	MySwipeListView listView;
	QuestAdapter adapter;
	private UserPrefs userPrefs;
	int refreshMode;
	
	private final String TAG = "FAQsActivity";
	private final int MODE_DEFAULT = 0;
	private final int MODE_REFRESH = 1;
	private final int MODE_APPEND = 2;
	/**
	 * refreshQuests loops over this list and hands it to the adapter, so it must be assigned
	 * before that call.
	 */
	List<Quest> quests;
	/**
	 * Starts at 1 in dealLogicBeforeInitView and goes, as a string, into every list request.
	 */
	int page;
    private PullToRefreshViewFitDeleteListView refreshView;
    
	@SuppressLint("HandlerLeak")
	Handler handler = new FaqHandler(this);
    
	/**
	 * Uses the same user-id rule as loadQuests, so a guest deletes as "0". The qid is sent as a
	 * string; CommonResultParser parses the reply and FaqDeleteCallback handles it.
	 */
	private void deleteQuest(int _qid){
		if (app.isLogin()) {
			userId = userPrefs.getUserId();
		} else {
			userId = "0";
		}
		HttpClient.request(this, "http://app.notes.example/note/quest/delmyquest.action", RequestParams.getInstance().buildQid(userId, String.valueOf(_qid)), 
				new CommonResultParser(), new FaqDeleteCallback(this));
	}

	/**
	 * Passes this screen's TAG under "from" and the id as a String under "qid", so the detail
	 * screen receives text rather than an int.
	 */
	final void openQuestDetail(int qid){
		Intent intent = new Intent();
		intent.putExtra("from", TAG);
		intent.putExtra("qid", String.valueOf(qid));
		intent.setClass(this, QuestDetailActivity.class);
		startActivity(intent);
		overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}

	/**
	 * Package-level static entry point to the private deleteQuest, for code that holds a reference
	 * to this activity.
	 */
	static void deleteQuest(FAQsActivity activity, int qid) {
		activity.deleteQuest(qid);
	}
	
	/**
	 * Sends the current page; the reply is parsed by QuestParser and handled by FaqLoadCallback.
	 */
	final void loadQuests(){
		if (app.isLogin()) {
			userId = userPrefs.getUserId();
		} else {
			userId = "0";
		}
		HttpClient.request(this, "http://app.notes.example/note/quest/myquest.action", RequestParams.getInstance().buildMyQuests(userId, String.valueOf(page)), 
				new QuestParser(), new FaqLoadCallback(this));
	}
	
    final void refreshQuests(){
    	// Hides the indicator shown in dealLogicAfterInitView, before the list is drawn.
    	loadingHelper.hideLoading();
		for(int index=0; index<quests.size(); index++){
			int qId = quests.get(index).qId;
			// Only qtype "1" (logged as replied) is checked: a reply already in the local database
			// gets atype false, and one not there gets atype true (logged as newest reply).
			// Questions of any other type keep whatever atype they already had.
			if(quests.get(index).qtype.equals("1")){
            	LogUtil.log(TAG, "已回复");
            	if(dbHelper.hasFaqQuestion(database, qId)){
            		quests.get(index).atype = false;
            	}else{
            		LogUtil.log(TAG, "最新回复");
            		quests.get(index).atype = true;
            	}	
            }
    	}
		// Stamps the header with the current time before both refresh animations are closed.
		refreshView.finishHeaderRefresh(currentTimestamp());
		refreshView.finishFooterRefresh();
		// The adapter is built once, with the list's right view width for the swipe area; later
		// calls swap in the new list and notify it.
		if(adapter == null){
			adapter = new QuestAdapter(this, listView.getRightViewWidth(), quests);
    		adapter.setItemClickListener(new FaqSwipeDeleteListener(this));
    		listView.setAdapter(adapter);
		}else{
			adapter.setQuests(quests);
    		adapter.notifyDataSetChanged();
		}
		// An empty list hides the refresh view and shows the tip instead.
		if(quests.size() > 0){
			tipView.setVisibility(View.GONE);
			refreshView.setVisibility(View.VISIBLE);
		}else{
			tipView.setVisibility(View.VISIBLE);
			refreshView.setVisibility(View.GONE);
		}
    }
	
	@SuppressLint("SimpleDateFormat")
	private String currentTimestamp() {
        Date d = new Date(System.currentTimeMillis());
        // Gives date and time to the second, with an underscore in place of the usual space.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd_HH:mm:ss");
        return format.format(d);
    } 

	@Override
	public void setContentLayout() {
		setContentView(R.layout.faqs);
	}

	@Override
	public void dealLogicBeforeInitView() {
		userPrefs = UserPrefs.getInstance(this);
		dbHelper = AppDatabaseHelper.getInstance(this);
		// Only read from here, through hasFaqQuestion in refreshQuests.
		database = dbHelper.getReadableDatabase();
		page = 1;
	}

	@Override
	public void initView() {
		backButton = (ImageView) findViewById(R.id.title_goback);
		tipView = (TextView) findViewById(R.id.tv_tip);
		refreshView = (PullToRefreshViewFitDeleteListView) findViewById(R.id.pulltorefresh);
		listView = (MySwipeListView) findViewById(R.id.mySwipeListView);
		container = (LinearLayout) findViewById(R.id.ll_faqs);
		loadingHelper = new LoadingHelper(container);
	}

	@Override
	public void dealLogicAfterInitView() {
		backButton.setOnClickListener(this);
		refreshView.setOnHeaderRefreshListener(new FaqHeaderRefreshListener(this));
		refreshView.setOnFooterRefreshListener(new FaqFooterRefreshListener(this));
		refreshMode = MODE_REFRESH;
		listView.setOnItemClickListener(new FaqItemClickListener(this));
		// The loading view stays up until refreshQuests hides it.
		loadingHelper.showLoading();
		loadQuests();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.title_goback:
            finishActivity();
            break;
		}
	}
}
