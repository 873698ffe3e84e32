package com.quatelix.simidar.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Point;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.quatelix.simidar.R;
import com.quatelix.simidar.adapter.PostAdapter;
import com.quatelix.simidar.application.SoftApplication;
import com.quatelix.simidar.been.OnePost;
import com.quatelix.simidar.database.AppDatabaseHelper;
import com.quatelix.simidar.net.HttpClient;
import com.quatelix.simidar.net.RequestParams;
import com.quatelix.simidar.parser.DocStatuParser;
import com.quatelix.simidar.parser.PostParser;
import com.quatelix.simidar.sps.UserPrefs;
import com.quatelix.simidar.util.LogUtil;
import com.quatelix.simidar.util.NetworkUtil;
import com.quatelix.simidar.util.TimeFormatter;
import com.quatelix.simidar.widget.LoadingHelper;
import com.quatelix.simidar.widget.MyExpandableListView;
import com.quatelix.simidar.widget.OnLoadMoreListener;

import java.util.ArrayList;

// 文章内容界面 负责文章的显示、评论、收藏以及分享
@SuppressWarnings("deprecation")
public class ArticleActivity extends BaseActivity implements
		OnLoadMoreListener {

	public String jia_jian_keymi = "KEY_PLACEHOLDER";
	ImageButton topRightButton;// 收藏图标按钮
	WebView webView; // web控件
	ScrollView scrollView;// 滚动视图
	LinearLayout postListLayout;
	TextView postCountView;
	RelativeLayout speakLayout;
	MyExpandableListView expandListView;
	private Intent intent;// 信使
	String userId = "0"; // 用户ID
	private EditText speakEdit;// 评论图标
	String docTitle;// 文章的标题
	String docBrief;// 文章的简介
	private String docImageUrl;// 用来保存分享图片的url
	String shareUrl;// 用来分享的网页url
	private String contentUrl;
	LoadingHelper scrollHelper;
	PostAdapter adapter;
	String docId; // 文档的id
	private boolean needCollect;// 退出时是否需要提交收藏
	boolean collected = false;// 标记是否被收藏
	private String fromPage;
	int replyMode = 1;
	int selectedPosition = -1;
	RelativeLayout writeLayout;
	private ImageView writeDeleteButton;
	private ImageView writeYesButton;
	TextView writeTextView;
	EditText writeEdit;
	UserPrefs sharedPrefs; // 用户配置文件
	private AppDatabaseHelper dbHelper; // 数据库操作类
	private SQLiteDatabase database; // 数据库类
	private long enterTime; // 进入文章界面的时间
	private long leaveTime; // 离开文章界面的时间
	private long stayDuration; // 在文章界面逗留的时间
	int commentCount = 0;
	boolean finished = true;
	boolean loadingMore = false;
	String cachedUserId;
	String pendingText;
	// 上下滑动评论的位置区域
	private float touchDownX;
	private float touchDownY;
	private float touchUpX;
	private float touchUpY;
	private final String TAG = "ArticleActivity";
	@SuppressLint("HandlerLeak")
	// 用于缩放的变量
	private double pinchDistance;
	private double fontSize = 17;

	boolean needReload = true;
	String sharePlatformName;
	/**
	 * 点赞 request
	 */
	void praisePost(String userId, String postId, int position) {
		// When offline, this does nothing and shows no warning.
		if (NetworkUtil.isNetworkAvailable(this)) {
			HttpClient.request(ArticleActivity.this,
					"http://app.host.example/note/doc/ding.action", RequestParams.getInstance()
					.buildPostId(userId, postId), null,
					new ArticleResultCallback(this));
		}
	}

	/**
	 * 分享 request
	 */
	void shareDoc(String docId, String channel, String addr) {
		// Both the activity's docId and the docId argument are sent.
		if (NetworkUtil.isNetworkAvailable(this)) {
			HttpClient.request(ArticleActivity.this,
					"http://app.host.example/note/doc/share.action", RequestParams.getInstance()
					.buildShare(userId, this.docId, docId, channel, addr),
					null, new ArticleLogCallback(this));
		}
	}

	/**
	 * 回复评论 request
	 */
	private void replyPost(String userId, String docId, String postId,
			String content) {
		if (!NetworkUtil.isNetworkAvailable(this)) {
			showNetWarningDialog();
			return;
		}
		HttpClient.request(ArticleActivity.this,
				"http://app.host.example/note/post/newreply.action", RequestParams.getInstance()
				.buildReplyPost(userId, docId, postId, content), null,
				new ArticleReplyCallback(this, content));
	}
	/**
	 * 显示分享的对话框
	 */
		private void showShareDialog(boolean silent, String platform, String url) {
		cn.sharesdk.a.c oks = new cn.sharesdk.a.c();
		oks.a();
		if (docTitle != null) {
			
			LogUtil.i(TAG, "oks.setTile:" + docTitle);
			oks.a(docTitle);
		}
		if (docBrief != null) {
			
			oks.b(docBrief + "..." + "查看详细：" + url);
			LogUtil.i(TAG, "oks.setText:" + docBrief);
		}
		
		// When the page supplied no image or link, fixed defaults are used instead.
		if (docImageUrl != null) {
			LogUtil.i(TAG, "oks.setImageUrl:" + docImageUrl);
			oks.c(docImageUrl);
		} else {
			oks.c("http://app.host.example/note/attach/simidashare.png");
		}
		if (url != null) {
			oks.d(url);
			LogUtil.i(TAG, "oks.url:" + url);
		} else {
			oks.d("http://www.host.example/page");
		}

		
		oks.a(silent);

		if (platform != null) {
			oks.e(platform);
		}

		oks.a(new ArticleShareCallback(this));

		oks.a(new ArticleShareResultListener(this));

		oks.a(this);
	}

	/**
	 * 查询文档信息 request
	 */
	private void queryDocInfo(String docId) {
		if (NetworkUtil.isNetworkAvailable(this)) {
			HttpClient.request(ArticleActivity.this,
					"http://app.host.example/note/doc/find_doc.action", RequestParams.getInstance()
					.buildDocId(docId), null, new ArticleShareInfoCallback(this));
		}
	}
	/**
	 * 评论文章 request
	 */
	private void postNewComment(String userId, String docId, String content) {
		if (!NetworkUtil.isNetworkAvailable(this)) {
			showNetWarningDialog();
			return;
		}
		LogUtil.d("新评论的docid = ", docId);
		HttpClient.request(ArticleActivity.this,
				"http://app.host.example/note/post/newpost.action", RequestParams.getInstance()
				.buildDocPost(userId, docId, content), null,
				new ArticleCommentCountCallback(this));
	}

	/**
	 * 查询文档状态 request
	 */
	private void queryDocStatus() {
		if (NetworkUtil.isNetworkAvailable(this)) {
			HttpClient.request(ArticleActivity.this,
					"http://app.host.example/note/doc/docstatus.action", RequestParams.getInstance()
					.buildUserDocId(userId, docId), new DocStatuParser(),
					new ArticleStatusCallback(this));
		}
	}

	/**
	 * 请求评论数据
	 */
	final void loadComments(String page) {
		if (!NetworkUtil.isNetworkAvailable(this)) {
			showNetWarningDialog();
			return;
		}
		LogUtil.d("查询评论时的docid = ", docId);
		HttpClient.request(ArticleActivity.this,
				"http://app.host.example/note/post/docpost.action", RequestParams.getInstance()
				.buildDocPage(userId, docId, page), new PostParser(),
				new ArticlePostsCallback(this, page));
	}

	// 给网页中的图片添加点击监听
	final void addImageClickListener() {
		Log.i("js插入图片点击监听", "被执行");
		// Handlers are attached only to img elements present when this runs. Images added to the
		// page later get none.
		webView.loadUrl("javascript:(function(){"
				+ "var objs = document.getElementsByTagName(\"img\"); "
				+ "for(var i=0;i<objs.length;i++)  " + "{"
				+ "    objs[i].onclick=function()  " + "    {  "
				+ "        window.imagelistner.openImage(this.src);  "
				+ "    }  " + "}" + "})()");
	}

	/**
	 * 是否收藏文档 request
	 */
	private void collectDoc() {
		if (NetworkUtil.isNetworkAvailable(this)) {
			HttpClient.request(ArticleActivity.this,
					"http://app.host.example/note/doc/collect.action", RequestParams.getInstance()
					.buildDocFlag(userId, "0", docId), null,
					new ArticleFavoriteCallback(this));
		}
	}

	/**
	 * 上报文章阅读时长 request
	 */
	private void reportDuration() {
		
		if (!NetworkUtil.isNetworkAvailable(this)) {
			return;
		}
		String formatTime = TimeFormatter.format(enterTime);
		LogUtil.d("文章进入时间转换", formatTime);
		HttpClient.request(this, "http://app.host.example/note/other/docduration.action",
				RequestParams.getInstance().buildReadTime(userId, formatTime,
						docId, stayDuration + ""), null,
				new ArticleEmptyCallback(this));
	}

	@Override
	public void DoWithSlidingRight() {

	}

	/**
	 * 结束Activity
	 */
	@Override
	protected void finishActivity() {
		leaveTime = System.currentTimeMillis();
		// The stay is reported in whole seconds and integer division drops the remainder. For
		// example, 12,900 ms becomes 12.
		stayDuration = (leaveTime - enterTime) / 1000;
		// This must run before finish() while enterTime is still valid. When offline, nothing is
		// reported and no warning is shown.
		reportDuration();
		LogUtil.d("停留时间", enterTime + "   " + leaveTime + "    "
				+ stayDuration + "秒");

		hideKeyboard(this);

		// The collect request is sent only when the net number of taps on the star is odd. When
		// the page was opened from StowActivity, result code 1002 also goes back to the caller.
		if (needCollect && "StowActivity".equals(fromPage)) {
			collectDoc();
			setResult(1002);// 回传值
		} else if (needCollect && !"StowActivity".equals(fromPage)) {
			collectDoc();
		}
		finished = true;
		finish();
		overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
	}

	@Override
	protected void hideKeyboard(Activity aty) {
		// getCurrentFocus() returns null when no view has focus, and the exception is caught here.
		try {
			((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
					.hideSoftInputFromWindow(aty.getCurrentFocus()
							.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@SuppressWarnings("static-access")
	protected void showKeyboard(Activity aty, EditText edit) {
		LogUtil.d("ArticleActivity", "wo執行了");
		edit.requestFocus(); // 获取焦点
		// Puts the cursor at the start of the text.
		edit.setSelection(0);
		((InputMethodManager) edit.getContext().getSystemService(
				Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0,
				InputMethodManager.SHOW_FORCED); // 显示键盘
	}

	@Override
	public void dealLogicAfterInitView() {
		queryDocInfo(docId);
	}

	@Override
	public void dealLogicBeforeInitView() {

		// The start of the stay is captured before the views are built, so layout time counts as
		// reading time.
		enterTime = System.currentTimeMillis(); // 取得进入文章界面的时间
		sharedPrefs = UserPrefs.getInstance(getApplicationContext());
		dbHelper = AppDatabaseHelper.getInstance(getApplicationContext());
		database = dbHelper.getWritableDatabase();

		intent = getIntent();// 获取上一个页面传递过来的信息Intent
		if (intent != null) {
			fromPage = intent.getStringExtra("from");
			docId = intent.getStringExtra("docId");// 文档号
		}
		if (app.isLogin()) {
			userId = sharedPrefs.getUserId();
		}
		// 取得网页的url
		contentUrl = ("http://app.host.example/note/doc/doccontent.action?userId="
				+ userId + "&imei=" + SoftApplication.getAppInfo().imei + "&docId=" + docId);
		LogUtil.d("网页的url=  ", contentUrl);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		LogUtil.d("ArticleActivity", "点击进入文章内容页");
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			touchDownX = ev.getX(); // 按下的位置
			touchDownY = ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			touchUpX = ev.getX(); // 移动到的位置
			touchUpY = ev.getY();
			// A downward drag of more than 10 px shows the comment bar and an upward drag of more
			// than 10 px hides it. Smaller drags leave it unchanged.
			if (touchUpY - touchDownY > 10) {
				speakLayout.setVisibility(View.VISIBLE);
				 
			} else if (touchUpY - touchDownY < -10) {
				speakLayout.setVisibility(View.GONE);
				
			}
			break;
		case MotionEvent.ACTION_UP:
			touchUpX = ev.getX(); // 松开的位置
			touchUpY = ev.getY();
			LogUtil.d(TAG, touchUpX + "最后x" + touchDownX + "开始x");
			// A tap is movement under 5 px on both axes. It toggles the bar only while the network
			// is available.
			if (Math.abs(touchUpY - touchDownY) < 5 && Math.abs(touchUpX - touchDownX) < 5) {
				if (NetworkUtil.isNetworkAvailable(ArticleActivity.this)) {

					if (speakLayout.getVisibility() == View.VISIBLE) {
						speakLayout.getLocationInWindow(location);

						// location[1] is the bar's top edge in window coordinates. A tap above the
						// bar hides it, and a tap on or below the bar keeps it.
						if (!(touchDownY >= location[1])) {
							speakLayout.setVisibility(View.GONE);
						}
					} else {
						speakLayout.setVisibility(View.VISIBLE);
					}
					break;
				}
			}
			break;
		}
		// 缩放！！！！
		{
			final int count = ev.getPointerCount();
			ev.getAction();
			// The finger distance is recorded once, when the second finger goes down. Every later
			// two-finger move is compared with that starting distance, not with the previous move.
			if (((ev.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_POINTER_DOWN)
					&& 2 == count) {
				LogUtil.d("双指放下", "ddddd");
				for (int i = 0; i < count; i++) {
					float x = ev.getX(i);
					float y = ev.getY(i);
					Point point = new Point((int) x, (int) y);

				}

				// 计算多指两指之间的距离
				int x = Math.abs((int) ev.getX(0) - (int) ev.getX(1));
				int y = Math.abs((int) ev.getY(0) - (int) ev.getY(1));
				// Straight-line distance between the two fingers. For example, offsets of 30 and
				// 40 give 50.
				pinchDistance = Math.sqrt((double) x * x + (double) y * y);
			} else if (((ev.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_MOVE)
					&& 2 == count) {
				LogUtil.d("双指拿起", "ddddd");
				for (int i = 0; i < count; i++) {
					float x = ev.getX(i);
					float y = ev.getY(i);
					Point point = new Point((int) x, (int) y);

				}
				// 计算多指两指之间的距离
				int x = Math.abs((int) ev.getX(0) - (int) ev.getX(1));
				int y = Math.abs((int) ev.getY(0) - (int) ev.getY(1));
				double createDistance = Math.sqrt((double) x * x + (double) y
						* y);
				// Each move event changes the size by 0.1, so a slow pinch changes it by many
				// steps. Repeated 0.1 steps are not exact in binary, so the value sent may carry a
				// long decimal tail.
				if (createDistance > pinchDistance) {
					fontSize = fontSize + 0.1;
					// changeFontSize must be defined by the loaded page. If it is not, the call
					// has no effect.
					webView.loadUrl("javascript:changeFontSize(" + fontSize
							+ ")");
				} else {
					// Shrinking stops once the size is no longer above 1.
					if (fontSize > 1) {
						fontSize = fontSize - 0.1;
						webView.loadUrl("javascript:changeFontSize(" + fontSize
								+ ")");
					}

				}

			}
		}
		// The event is always passed on, so the tracking above only observes touches and never
		// consumes them.
		return super.dispatchTouchEvent(ev);
	}

	private int[] location = new int[2];

	@JavascriptInterface
	public void getDocBrief(String docBrief) {
		LogUtil.i("getDocBrief", "被执行");
		this.docBrief = docBrief;

	}

	@JavascriptInterface
	public void getDocTitle(String docTitle) {
		LogUtil.i("getDocTitle", "被执行");
		this.docTitle = docTitle;
	}

	/**
	 * 网页端传入用于分享的文档链接
	 */
	@JavascriptInterface
	public void getShareUrl(String shareUrl) {
		LogUtil.i("getShareUrl", "被执行");
		this.shareUrl = shareUrl;
	}
	@SuppressWarnings("unused")
	@SuppressLint("JavascriptInterface")
	@Override
	public void initView() {
		if (!NetworkUtil.isNetworkAvailable(this)) {
			showNetWarningDialog();
		}
		topRightButton = (ImageButton) findViewById(R.id.imgbtn_top_right);
		webView = (WebView) findViewById(R.id.wv_article);
		scrollView = (ScrollView) findViewById(R.id.aty_artical_scr);
		scrollHelper = new LoadingHelper(scrollView);
		postListLayout = (LinearLayout) findViewById(R.id.aty_artical_linear_post);
		postCountView = (TextView) findViewById(R.id.aty_artical_postcount);
		expandListView = (MyExpandableListView) findViewById(R.id.aty_artical_expand);
		expandListView.setGroupIndicator(null);
		speakLayout = (RelativeLayout) findViewById(R.id.aty_artical_speak_ll);
		speakEdit = (EditText) findViewById(R.id.aty_artical_speak_et);
		expandListView.setOnLoadMoreListener(this);
		writeLayout = (RelativeLayout) findViewById(R.id.aty_artical_speak_ll_write);
		writeDeleteButton = (ImageView) findViewById(R.id.aty_artical_speak_ll_write_delete);
		writeYesButton = (ImageView) findViewById(R.id.aty_artical_speak_ll_write_yes);
		writeTextView = (TextView) findViewById(R.id.aty_artical_speak_ll_write_tv);
		writeEdit = (EditText) findViewById(R.id.aty_artical_speak_ll_write_et);
		webView.getSettings().setJavaScriptEnabled(true);// 设置支持js脚本
		// The page script reaches the @JavascriptInterface methods under this name.
		// addImageClickListener relies on it through window.imagelistner.
		webView.addJavascriptInterface(this, "imagelistner");
		webView.setOnLongClickListener(new ArticleLongClickListener(this));
		// A cached copy is used even if stale, and the network is used only when nothing is
		// cached.
		webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

		webView.setWebViewClient(new ArticleWebViewClient(this));
		webView.loadUrl(contentUrl);// 这里是网页的url
		webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);

	}

	/**
	 * 加载更多评论
	 */
	@Override
	public void loadmore() {
		LogUtil.d("加载更多", "向服务器请求数据");
		loadingMore = true;
		if (NetworkUtil.isNetworkAvailable(this)) {
			// The page number advances only when online. Offline, loadComments warns and returns,
			// so no page is skipped.
			pageNo++;
		}
		loadComments(pageNo + "");
	}
	int pageNo = 1;
	Handler articleHandler = new ArticleHandler(this);
	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.title_goback:// 返回
			finishActivity();
			break;
		case R.id.imgbtn_top_right:// 收藏
			if (app.isLogin()) {
				// needCollect flips on each tap, so two taps cancel out and nothing is sent on
				// leaving. collected only drives the icon and the toast.
				if (!needCollect) {
					needCollect = true;
				} else {
					needCollect = false;
				}
				
				if (collected) {
					topRightButton
							.setImageResource(R.drawable.content_right_normal);// 灰
					collected = false;
					showToast("取消收藏");
				} else {
					topRightButton
							.setImageResource(R.drawable.content_right_selected);// 黑
					collected = true;
					showToast("收藏成功");
				}
			} else {
				// A tap while logged out never leaves a pending collect request.
				needCollect = false;// 用户未登录的状态下点击收藏
				showLoginDialog("您还没有登录");
			}
			break;
		case R.id.btn_share:// 分享
			showShareDialog(true, null, shareUrl);
			break;
		case R.id.aty_artical_speak_et:// 点击评论按钮
			if (app.isLogin()) {
				speakLayout.setVisibility(View.GONE);// 评论栏
				writeLayout.setVisibility(View.VISIBLE);// 评论框

				writeEdit.setText("");// 输入的内容
				writeTextView.setText("评论");
				// Opening the box always starts a new comment rather than a reply.
				replyMode = 1;

				showKeyboard(this, writeEdit);
			} else {
				showLoginDialog("您还没有登录");
			}
			break;

		case R.id.aty_artical_speak_ll_write_delete:// 删除評論內容
			speakLayout.setVisibility(View.GONE);
			writeLayout.setVisibility(View.GONE);
			hideKeyboard(writeEdit);
			break;
		case R.id.aty_artical_speak_ll_write_yes:// 提交評論
			speakLayout.setVisibility(View.GONE);
			writeLayout.setVisibility(View.GONE);
			hideKeyboard(writeEdit);
			LogUtil.d("mypositon的数据", selectedPosition + "");
			// 具体的提交评论
			if (writeEdit.getText().toString().trim().equals("")) {
				showToast("内容不能为空！");
				break;
			} else if (writeEdit.getText().toString().trim().length() > 140) {
				showToast("内容需小于140字！");
				break;
			}
			if (!app.isLogin()) {
				showLoginDialog("您还没有登录");
				break;
			}
			if (sharedPrefs.isMuted()) {
				showToast(R.drawable.cancel, "您已被禁言");
				break;
			}// 发表新评论
			if (replyMode == 1) {
				postNewComment(userId, docId + "",
						writeEdit.getText().toString().trim());
			}// 回复别人的评论
			// A reply needs a selected comment, and selectedPosition indexes posts.
			if (selectedPosition != -1
					&& !writeEdit.getText().toString().trim().equals("")
					&& replyMode == 2) {
				replyPost(userId, docId,
						posts.get(selectedPosition).postId + "", writeEdit
								.getText().toString().trim());
			}
			break;
		default:
			break;
		}
	}

	ArrayList<OnePost> posts = new ArrayList<OnePost>();
	@Override
	protected void onDestroy() {

		super.onDestroy();
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean consume = true;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Back first steps through the page history. Only when none is left does it leave,
			// returning false so the default back handling also runs.
			if (webView.canGoBack()) {
				webView.goBack();
			} else {
				finishActivity();
				consume = false;
			}
			break;
		default:
			consume = false;
			break;
		}
		return consume;
	}
	@Override
	protected void onResume() {
		super.onResume();
		// userId is refreshed on every resume so a login made elsewhere is used in the status
		// query.
		if (app.isLogin()) {
			userId = sharedPrefs.getUserId();
		}
		queryDocStatus();
	}

	@JavascriptInterface
	// 弹出图片
	public void openImage(String img) {
		LogUtil.i("openImage", "被执行");
		Intent intent = new Intent();
		intent.putExtra("image", img);
		intent.setClass(ArticleActivity.this, ShowWebImageActivity.class);
		startActivity(intent);
		System.out.println(img);

	}

	@Override
	public void setContentLayout() {
		setContentView(R.layout.aty_artical);

	}


}
