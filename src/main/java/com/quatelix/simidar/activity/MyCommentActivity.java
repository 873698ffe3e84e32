/*
 * Lists the current user's own posts in an expandable list with pull-to-refresh.
 * dealLogicBeforeInitView reads the user id once, initView binds views and creates the loading
 * overlay, and dealLogicAfterInitView wires the listeners, resets paging to page 1, shows the
 * overlay and sends the first request. loadPosts sends the user id and currentPage to the server,
 * with MyPostParser turning the reply into posts and MyCommentDataCallback receiving it;
 * refreshPosts redraws from the shared posts list. Static openArticle lets helper classes in this
 * package reach the private navigation method.
 */
package com.quatelix.simidar.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quatelix.simidar.R;
import com.quatelix.simidar.adapter.MyPostAdapter;
import com.quatelix.simidar.been.MyPost;
import com.quatelix.simidar.net.HttpClient;
import com.quatelix.simidar.net.RequestParams;
import com.quatelix.simidar.parser.MyPostParser;
import com.quatelix.simidar.sps.UserPrefs;
import com.quatelix.simidar.widget.LoadingHelper;
import com.quatelix.simidar.widget.PullToRefreshView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class MyCommentActivity extends BaseActivity {
	private UserPrefs userStore;
	private ImageView goBackButton;
	private TextView tipText;
	private PullToRefreshView refreshView;
	ExpandableListView commentList;
	MyPostAdapter commentAdapter;
	private String userId;
	LoadingHelper loadingHelper;
	int currentPage;
	int startPage;
	private LinearLayout rootLayout;
	private final String tag = "MyCommentActivity";
	private final int modeRefresh = 0;
	private final int modeLoadMore = 1;
	private final int modeNone = 2;
	/**
	 * Shared by the network callback and the adapter; refreshPosts hands this list to the adapter
	 * each time it runs.
	 */
	ArrayList<MyPost> posts = new ArrayList<MyPost>();
	
    /**
     * 处理最新问答回复按钮，手动展开
     */
	@SuppressLint("HandlerLeak")
	Handler commentHandler = new MyCommentHandler(this);
	
	/**
	 * 打开文章
	 */
	private void openArticle(int docId) {
		Intent intent = new Intent();
		// The document id travels as a string extra, together with the extra naming the screen it
		// was opened from.
		intent.putExtra("docId", String.valueOf(docId));
        intent.putExtra("from", "StowActivity");
		intent.setClass(this, ArticleActivity.class);
		startActivity(intent);
		overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}
	
	/**
	 * 请求我的发言
	 */
	final void loadPosts() {
		String url = "http://app.unbank.info/note/post/mypost.action";	
		// The page number is read at call time, so listeners that change currentPage must do so
		// before calling this.
		HttpClient.request(this, url, RequestParams.getInstance().buildUserPage(userId, String.valueOf(currentPage)), new MyPostParser(), new MyCommentDataCallback(this));
	}

	/**
	 * 供辅助类打开文章
	 */
	static void openArticle(MyCommentActivity activity, int docId) {
		activity.openArticle(docId);
	}
	
	/**
	 * 刷新讨论信息列表
	 */
	final void refreshPosts() {
		// Ends both progress indicators, the first-load overlay and the pull-to-refresh header,
		// and stamps the header with the refresh time.
		loadingHelper.hideLoading();
		refreshView.setLastUpdated(getCurrentTime());
		refreshView.stopRefreshing();
		// The adapter is created once on the first result; later results reuse it with the new
		// list so scroll position and listeners persist.
		if (commentAdapter == null) {
			commentAdapter = new MyPostAdapter(this, posts,commentHandler); 
			commentAdapter.setReplyClickListener(new MyCommentGroupExpandListener(this));
			commentList.setAdapter(commentAdapter);						
		} else {
			commentAdapter.setPosts(posts);
			commentAdapter.notifyDataSetChanged();
		}
		// An empty result hides the whole pull-to-refresh container and shows the tip text in its
		// place.
		if (posts.size()>0) {
			// 显示列表
			tipText.setVisibility(View.GONE);
			refreshView.setVisibility(View.VISIBLE);
		} else {
			// 显示无数据提示语
			tipText.setVisibility(View.VISIBLE);
			refreshView.setVisibility(View.GONE);
		}
	}
	  
	/**
	 * 获取当前时间
	 */
	@SuppressLint("SimpleDateFormat")
	private String getCurrentTime(){
        // 获取Data
        Date date=new Date(System.currentTimeMillis());    
        // 设置要获取到什么样的时间
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd_HH:mm:ss");
        // 获取String类型的时间
        return sdf.format(date);
	}
	
	@Override
	public void DoWithSlidingRight() {

	}

	@Override
	public void dealLogicAfterInitView() {
		goBackButton.setOnClickListener(this);
		// Null removes the default expand arrow from group rows.
		commentList.setGroupIndicator(null);
		refreshView.setOnHeaderRefreshListener(new MyCommentRefreshListener(this));
		refreshView.setOnFooterRefreshListener(new MyCommentLoadMoreListener(this));		
		commentList.setOnGroupClickListener(new MyCommentGroupClickListener(this));	
		// Paging starts at 1 and must be set before loadPosts, which reads currentPage.
		currentPage=1;
		startPage=1;	
		loadingHelper.showLoading();
		loadPosts();				
	}

	
	/**
	 * 获取偏好设置中的用户id
	 */
	@Override
	public void dealLogicBeforeInitView() {	
		userStore = UserPrefs.getInstance(this);	
		// Read once here, so every request from this screen uses the id stored when it was
		// created.
		userId = userStore.getUserId();
	}

	@Override
	public void initView() {
		rootLayout=(LinearLayout) findViewById(R.id.ll_my_comment);
		goBackButton=(ImageView) findViewById(R.id.title_goback);
		tipText=(TextView) findViewById(R.id.tv_tip);
		refreshView=(PullToRefreshView) findViewById(R.id.pulltorefresh);
		commentList=(ExpandableListView) findViewById(R.id.lv_data);
		loadingHelper = new LoadingHelper(rootLayout);
	}

	@Override
	public void onClickEvent(View view) {
		switch (view.getId()) {
		case R.id.title_goback:
			finishActivity();
			break;		
		default:
			break;
		}

	}

	@Override
	public void setContentLayout() {
		setContentView(R.layout.my_comment);	
	}

}
