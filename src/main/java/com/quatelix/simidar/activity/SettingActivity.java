/*
 * Shows a settings page that reads the cache size before the views exist and displays it with an
 * MB suffix. After initView looks the views up, dealLogicAfterInitView sets their click handling,
 * so it must run second. Clicks close the page, open the recommend screen or clear the cache and
 * refresh the shown size.
 */
package com.quatelix.simidar.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quatelix.simidar.R;

public class SettingActivity extends BaseActivity {
	private ImageView backButton;// 返回按钮
	private RelativeLayout pushServiceLayout;// 推送设置
	private RelativeLayout recommendLayout;// 给我们推荐
	private RelativeLayout clearCacheLayout;// 清理缓存
	private TextView cacheSizeText;// 缓存大小的文本
	private double cacheSize;// 缓存大小

	private void openRecommend() {
		startActivity(new Intent(SettingActivity.this, RecommendActivity.class));
		overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}

	private void clearCache() {
		// 清除缓存
		if (app.getCacheSize() > 0) {
			showToast("\u6210\u529f\u6e05\u7406\u7f13\u5b58" + app.getCacheSize() + "M");
			app.cleanCache();
			cacheSize = app.getCacheSize();
			cacheSizeText.setText(cacheSize + "MB");
		} else {
			showToast("\u60a8\u5df2\u7ecf\u6e05\u7406\u8fc7\u4e86");
		}
		Log.i("SettingActivity", cacheSize + "");
	}

	@Override
	public void DoWithSlidingRight() {

	}

	@Override
	public void dealLogicAfterInitView() {
		// Passing this requires the activity to be a View.OnClickListener, which it can only be
		// through BaseActivity.
		backButton.setOnClickListener(this);
		pushServiceLayout.setOnClickListener(this);
		recommendLayout.setOnClickListener(this);
		clearCacheLayout.setOnClickListener(this);
		// Uses views found in initView, so it fails if called before them.
		cacheSizeText.setText(cacheSize + "MB");
	}

	@Override
	public void dealLogicBeforeInitView() {
		cacheSize = app.getCacheSize();// 获取缓存大小
	}

	@Override
	public void initView() {
		backButton = (ImageView) findViewById(R.id.title_goback);
		pushServiceLayout = (RelativeLayout) findViewById(R.id.rl_pushservice);
		recommendLayout = (RelativeLayout) findViewById(R.id.rl_recommend);
		clearCacheLayout = (RelativeLayout) findViewById(R.id.rl_clearcache);
		cacheSizeText = (TextView) findViewById(R.id.tv_cachesize);
	}

	@Override
	public void onClickEvent(View view) {
		switch (view.getId()) {
		case R.id.title_goback:
			finishActivity();
			break;
		case R.id.rl_recommend:
			openRecommend();
			break;
		case R.id.rl_clearcache:
			clearCache();
			break;
		}

	}

	@Override
	public void setContentLayout() {
		setContentView(R.layout.setting);

	}

}
