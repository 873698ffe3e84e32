/*
 * Home feed: a pull-to-refresh list of topics under a banner of pager images. Setup sets up the
 * image loader and reads cached banner images from the database, then initView starts the refresh
 * header and requests the banner and topic page 1. Paging uses the shared page counter and the
 * static loadMode: a refresh resets page to 1 with pageFirst, while load-more and near-end
 * scrolling add one with pageNext. loadable is cleared whenever a topic request is sent and gates
 * scroll-triggered loads. Tapping a topic marks it read and opens the article; two back presses
 * within 2 seconds report the session length and quit.
 */
package com.quatelix.simidar.activity;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.Toast;

import com.lidroid.xutils.bitmap.BitmapCommonUtils;
import com.lidroid.xutils.BitmapUtils;
import com.quatelix.simidar.R;
import com.quatelix.simidar.adapter.TopicSpeechAdapter;
import com.quatelix.simidar.application.SoftApplication;
import com.quatelix.simidar.been.HomePagerImage;
import com.quatelix.simidar.been.HomeTopic;
import com.quatelix.simidar.database.AppDatabaseHelper;
import com.quatelix.simidar.net.BitmapUtilsFactory;
import com.quatelix.simidar.net.HttpClient;
import com.quatelix.simidar.net.RequestParams;
import com.quatelix.simidar.parser.HomeImageParser;
import com.quatelix.simidar.parser.HomeTopicParser;
import com.quatelix.simidar.parser.CommonResultParser;
import com.quatelix.simidar.service.MyService;
import com.quatelix.simidar.sps.UserPrefs;
import com.quatelix.simidar.util.LogUtil;
import com.quatelix.simidar.util.NetworkUtil;
import com.quatelix.simidar.util.TimeFormatter;
import com.quatelix.simidar.widget.AskPrivateListener;
import com.quatelix.simidar.widget.MyImageListView;
import com.quatelix.simidar.widget.PullToRefreshView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MainActivity extends BaseActivity implements AbsListView.OnScrollListener, AdapterView.OnItemClickListener,AskPrivateListener {
	
	/**
	 * Static, so its value is shared across instances. It is set to pageFirst (0) on refresh and
	 * to pageNext (1) for each next-page load.
	 */
	static int loadMode = 0;
	private ImageButton topRightButton;
	PullToRefreshView refreshView;
	MyImageListView imageList;
	private UserPrefs userPrefs;
	AppDatabaseHelper dbHelper;
	SQLiteDatabase database;
	private BitmapUtils imageUtils;
	List<HomePagerImage> pagerImages;
	ArrayList<HomeTopic> topics;		//主页的文档列表
	TopicSpeechAdapter adapter; 		//适配器
	private long lastBackTime;	
	String TAG = "MainActivity";
	
	protected int page = 1;
	protected int pageFirst = 0;
	protected int pageNext = 1;
	private String docType = "1";
	boolean firstTopicLoad = true, firstBannerLoad = true;
	private int lastScrollIndex = 0;
	/**
	 * Cleared in loadTopics when a request is sent; onScroll starts a load only while it is true.
	 */
	boolean loadable = true;
	
	Handler mainHandler = new MainHandler(this);
	
	/**
	 * Offline, it shows the warning and sends empty message 4 to mainHandler instead of a request.
	 * Online, page and type are sent and MainTopicCallback handles the parsed reply.
	 */
	final void loadTopics(String type) {
		if (!NetworkUtil.isConnected(this)) {
			showNetWarningDialog();
			mainHandler.sendEmptyMessage(4);
		}else{
			loadable = false;
			HttpClient.request(this, "http://app.notes.example/note/doc/mainpagedocs.action", 
					RequestParams.getInstance().buildPageFolder(page, type), new HomeTopicParser(), new MainTopicCallback(this));
		}
	}
	
	/**
	 * beginTime is the formatted start time, and duration is whole seconds as a string;
	 * MainNoopCallback receives the reply.
	 */
	private void reportDuration(String beginTime, String duration) {
		HttpClient.request(this, "http://app.notes.example/note/other/appduration.action", 
				RequestParams.getInstance().buildUserStartDuration(UserPrefs.getInstance(getApplicationContext()).getUserId(), beginTime, duration), new CommonResultParser(), new MainNoopCallback(this));
	}

	private void bindListeners() {
		refreshView.setOnHeaderRefreshListener(new MainHeaderRefreshListener(this));
		refreshView.setOnFooterRefreshListener(new MainLoadMoreListener(this));

		imageList.setOnItemClickListener(this);
		imageList.setAskPrivateListener(this);
	}
	
	/**
	 * Offline, it only sends empty message 2 to mainHandler, with no dialog; callers that need a
	 * warning show their own.
	 */
	final void loadTopBanner(){
		if (!NetworkUtil.isConnected(this)) {
			mainHandler.sendEmptyMessage(2);
		}else{
			HttpClient.request(this, "http://app.notes.example/note/doc/mainpageup.action", RequestParams.getInstance().buildEmpty(), 
					new HomeImageParser(), new MainAdvertCallback(this));
		}
	}
	
	final void finishRefresh(){
		refreshView.finishHeaderRefresh();
		refreshView.finishFooterRefresh();
	}
	
	@Override
	public void onAskPrivate(){
		if (!app.isLogin()) {
			showLoginDialog("您还没有登录");
		} else {
			startActivity(new Intent(this, QuestionActivity.class));
			overridePendingTransition(R.anim.in_from_right,R.anim.out_to_left);
		}
	}
	
	@Override
	public void DoWithSlidingRight() {
	}
	
	/**
	 * 下拉刷新的文字格式.
	 */
	public String formatRefreshTime(long refreshTime) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String refresh = sdf.format(new Date(refreshTime)).substring(5);
		System.out.println("refreshTime   " + refresh);
		return refresh;
	}
	
	@Override
	protected void finishActivity(){
	}
	
	/**
	 * Reloads from page 1 with pageFirst and requests both banner and topics. Offline, it only
	 * stops both refresh animations.
	 */
	public void refreshTopics() {
		if (!NetworkUtil.isConnected(app)) {
			showNetWarningDialog();
			finishRefresh();
		}else{
			formatRefreshTime(System.currentTimeMillis());
			page = 1;
			loadMode = pageFirst;
			loadTopBanner();
			loadTopics("0");
		}
	}
	
	public void loadMoreTopics() {
		if (!NetworkUtil.isConnected(app)) {
			showNetWarningDialog();
			finishRefresh();
		}else{
			// page goes up before the request, so the request asks for the page after the last one
			// loaded.
			page += 1;
			loadMode = pageNext;
			loadTopics("0");
		}
	}
	
	@Override
	public void setContentLayout() {
		setContentView(R.layout.aty_main);
	}
	
	@Override
	public void dealLogicBeforeInitView() {
		userPrefs = UserPrefs.getInstance(getApplicationContext());
		dbHelper = AppDatabaseHelper.getInstance(this); //获取AppDatabaseHelper的实例
		database = dbHelper.getWritableDatabase();
		// app is reassigned here from the application context, so it is set before initView checks
		// login.
		app = (SoftApplication) getApplicationContext();
		imageUtils = BitmapUtilsFactory.getBitmapUtils(getApplicationContext());
		imageUtils.configDefaultLoadingImage(R.drawable.ic_launcher);
		imageUtils.configDefaultLoadFailedImage(R.drawable.ic_launcher);
		// RGB_565 stores 2 bytes per pixel instead of ARGB_8888's 4, and the size limit is the
		// screen size scaled down by 3.
		imageUtils.configDefaultBitmapConfig(Bitmap.Config.RGB_565);
		imageUtils.configDefaultBitmapMaxSize(BitmapCommonUtils.getScreenSize(this).scaleDown(3));
		// Cached banner images from the writable database; the result may be null, which initView
		// handles.
		pagerImages = dbHelper.queryHomePagerImages(database);
	}
	
	@Override
	public void initView() {
		if (!NetworkUtil.isConnected(this)) {
			showNetWarningDialog();
		}
		
		if (userPrefs.hasNewVersion()) {
			showUpgradeDialog("有新版本更新", "http://app.notes.example/note/app/simida.apk", false);
		}
				
		topRightButton = (ImageButton) findViewById(R.id.imgbtn_top_right);
		topRightButton.setOnClickListener(this);
		
		imageList = (MyImageListView) findViewById(R.id.aty_main_listview);
		imageList.setContext(this);
		imageList.setOnScrollListener(this);//只调用一次
		refreshView = (PullToRefreshView) findViewById(R.id.aty_main_pullrefresh);
		bindListeners();
		 //自动刷新
		refreshView.startRefresh();
		loadTopBanner();
		loadTopics("0");
		// A null cache becomes an empty list, so the size check below is safe to run.
		if(pagerImages==null)
	    	pagerImages = new ArrayList<HomePagerImage>();
		// Cached images appear at once only when there is at least one; otherwise the banner waits
		// for the network reply.
		if(pagerImages.size() > 0){
			imageList.setPagerImages(pagerImages, MainActivity.this);
		}
	}
	
	@Override
	public void dealLogicAfterInitView() {
	}
	
	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		// On this screen the title_goback view opens search rather than going back.
		case R.id.title_goback:
			startActivity(new Intent(this, SearchActivity.class)); //进入到搜索页面
			overridePendingTransition(R.anim.in_from_right,R.anim.out_to_left);
			break;
		case R.id.imgbtn_top_right:
			Intent intent = new Intent(MainActivity.this, MineActivity.class);
			startActivity(intent);
			overridePendingTransition(R.anim.in_from_right,R.anim.out_to_left);
			break;
		}
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// List positions are one ahead of topics, so position 3 maps to topics.get(2). The
		// database row is marked only the first time, but the in-memory flag is always set before
		// the adapter redraws.
		if (!topics.get(position - 1).readed) {
			dbHelper.markArticleReaded(database, topics.get(position - 1));
		}
		topics.get(position - 1).readed = true;
		adapter.notifyDataSetChanged();
		Intent intent = new Intent(MainActivity.this, ArticleActivity.class);
		intent.putExtra("from", "MainActivity");
		// Adding "" turns the docId into a String extra.
		intent.putExtra("docId", topics.get(position-1).docId + "");
		startActivity(intent);
		overridePendingTransition(R.anim.in_from_right,R.anim.out_to_left);
	}
	
	/**
	 * 如果连续两次按下返回键，就退出程序（两次间隔2秒）
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// A first press, or any press more than 2000 ms after the last one, only shows the
			// toast and records the time. A second press within 2000 ms reports the session and
			// quits: for example, start 10000 ms and end 75500 ms give a duration of "65", because
			// integer division drops the fraction.
			if (System.currentTimeMillis() - lastBackTime > 2000) {
				Toast.makeText(this, "再按一次退出票据私密答", Toast.LENGTH_SHORT).show();
				lastBackTime = System.currentTimeMillis();
			} else {
				// 退出APP时,记录从进入到现在的时间
				MyService.endTime = System.currentTimeMillis();
				LogUtil.log(TAG, "调用计时接口");
				String time = TimeFormatter.format(MyService.startTime);
				String duration = String.valueOf((MyService.endTime - MyService.startTime) / 1000);
				reportDuration(time, duration);
				app.quit();
			}
			break;

		}
		// Back is always consumed, so the default back behaviour never finishes this activity;
		// every other key goes to super.
		return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
	}
	
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Only the index just past the last visible row is tracked. The same value as before does
		// nothing, and a smaller one (scrolling up) also does nothing.
		if (lastScrollIndex == firstVisibleItem + visibleItemCount) {
			return; // 同一位置不重复加载
		} else if (firstVisibleItem + visibleItemCount > lastScrollIndex) {
			// Loads when that index ends in 13 modulo 14. For example, first 5 and visible 8 give
			// 13, so page goes up by one and 13 is recorded; the next trigger is at 27.
			// lastScrollIndex changes only when a load fires.
			if ((firstVisibleItem + visibleItemCount) % 14 == 13 && loadable) {
				// 滑到接近一页末尾时加载下一页
				page = page + 1;
				loadMode = pageNext;
				loadTopics("0");
				lastScrollIndex = firstVisibleItem + visibleItemCount;
			}
		}
	}
	
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}
}
