/*
 * Shows recommended apps in a pull-to-refresh list that loads one page at a time.
 * dealLogicAfterInitView shows the loading helper and calls loadData, which requests the current
 * page and passes the response through RecommendAppParser to RecommendRequestCallback. The header
 * and footer listeners drive later reloads, and refreshApps updates the list after each response.
 * openUrl hands an app's address to whatever app handles ACTION_VIEW.
 */
package com.quatelix.simidar.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.lidroid.xutils.bitmap.BitmapCommonUtils;
import com.lidroid.xutils.BitmapUtils;
import com.quatelix.simidar.R;
import com.quatelix.simidar.been.App;
import com.quatelix.simidar.net.HttpClient;
import com.quatelix.simidar.net.RequestParams;
import com.quatelix.simidar.parser.RecommendAppParser;
import com.quatelix.simidar.widget.LoadingHelper;
import com.quatelix.simidar.widget.PullToRefreshView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 推荐APP显示界面
 * 
 */
public class RecommendActivity extends BaseActivity {
	private PullToRefreshView refreshView;
	private ListView listView;
	private ImageView backButton;
	private RecommendAppAdapter adapter;
	/**
	 * page starts at 1 and is sent as the page parameter of each request.
	 */
	int page, loadType;

	public BitmapUtils bitmapUtils;

	List<App> apps;
	private final String TAG = "RecommendActivity";
	LoadingHelper loadingHelper;
	private final int MSG_REFRESH = 0;
	private final int MSG_LOAD_MORE = 1;
	private final int MSG_FAILED = 2;

	@SuppressLint("HandlerLeak")
	Handler recommendHandler = new RecommendHandler(this);

	@Override
	public void setContentLayout() {
		setContentView(R.layout.recommend);
	}

	@Override
	public void dealLogicBeforeInitView() {
		page = 1;
		loadType = 1;
		bitmapUtils = new BitmapUtils(this);
		bitmapUtils.configDefaultLoadingImage(R.drawable.ic_launcher);
		bitmapUtils.configDefaultLoadFailedImage(R.drawable.ic_launcher);
		bitmapUtils.configDefaultBitmapConfig(Bitmap.Config.RGB_565);
		// Failed and pending icons both fall back to the launcher icon; RGB_565 keeps bitmaps
		// small.
		bitmapUtils.configDefaultBitmapMaxSize(BitmapCommonUtils.getScreenSize(this).scaleDown(3));
	}

	@Override
	public void initView() {
		backButton = (ImageView) findViewById(R.id.title_goback);
		refreshView = (PullToRefreshView) findViewById(R.id.pull_to_refresh_view);
		listView = (ListView) findViewById(R.id.lv_recApp);
		loadingHelper = new LoadingHelper(refreshView);
	}

	@Override
	public void dealLogicAfterInitView() {
		backButton.setOnClickListener(this);
		refreshView.setOnHeaderRefreshListener(new RecommendRefreshListener(this));
		refreshView.setOnFooterRefreshListener(new RecommendLoadMoreListener(this));
		loadingHelper.show();
		loadData();
	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.title_goback:
			this.finishActivity();
			break;
		default:
			break;
		}
	}

	final void loadData() {
		HttpClient.request(this, "http://app.service.example/note/other/moreapp.action",
				RequestParams.getInstance().buildPageRequest(
						String.valueOf(page)), new RecommendAppParser(),
				new RecommendRequestCallback(this));
	}

	final void refreshApps() {
		// Hides the loader and stops the refresh animation, then stamps the update time. The
		// adapter is created once apps is non-null; after that the adapter is only notified.
		loadingHelper.hide();
		refreshView
				.setLastUpdated(getCurrentTime());
		refreshView.onRefreshComplete();
		if (adapter == null) {
			if (apps != null) {
				adapter = new RecommendAppAdapter(this);
				listView.setAdapter(adapter);
			}
		} else {
			adapter.notifyDataSetChanged();
		}
	}

	@SuppressLint("SimpleDateFormat")
	private String getCurrentTime() {
		Date date = new Date(System.currentTimeMillis());
		// Gives text such as year-month-day, an underscore, then hours:minutes:seconds.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd_HH:mm:ss");
		return format.format(date);
	}

	@Override
	public void DoWithSlidingRight() {
	}

	public void openUrl(String packageName, String appUrl) {
		// The address is parsed as is and opened by whichever app handles ACTION_VIEW.
		Uri uri = Uri.parse(appUrl);
		startActivity(new Intent(Intent.ACTION_VIEW, uri));
	}
}
