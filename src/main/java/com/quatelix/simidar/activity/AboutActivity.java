/*
 * Backs an about screen whose rows respond to taps: the back icon closes it, the new-version row
 * shows an upgrade dialog or a toast depending on a stored flag, the reply row opens ReplyActivity
 * with a slide animation, and the number text opens the dialer. The activity registers itself as
 * click listener and onClickEvent dispatches on view id. initView must fill the view fields before
 * dealLogicAfterInitView uses them, and settings must be loaded before a tap on the new-version
 * row.
 */
package com.quatelix.simidar.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quatelix.simidar.R;
import com.quatelix.simidar.sps.UserPrefs;

public class AboutActivity extends BaseActivity {

	private UserPrefs settings;
	
	private ImageView backButton;
	private RelativeLayout newVersionLayout;
	private RelativeLayout gradeLayout;
	private RelativeLayout replyLayout;
	private TextView numberView;
	
	private void dialNumber(String number) {
		// ACTION_VIEW on a tel: URI opens the dialer with the number filled in, rather than
		// placing the call.
		Intent intent = new Intent(Intent.ACTION_VIEW,
				Uri.parse("tel:" + number));
		startActivity(intent);
	}
	
	private void openReply() {
		Intent intent = new Intent(this, ReplyActivity.class);
		startActivity(intent);
		overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}
	
	@Override
	public void DoWithSlidingRight() {
	}

	@Override
	public void dealLogicAfterInitView() {
		backButton.setOnClickListener(this);
		newVersionLayout.setOnClickListener(this);
		gradeLayout.setOnClickListener(this);
		replyLayout.setOnClickListener(this);
		numberView.setOnClickListener(this);
		
		// setFlags replaces the paint's whole flag set, leaving only the underline flag on.
		numberView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
	}

	@Override
	public void dealLogicBeforeInitView() {
		settings = UserPrefs.getInstance(this);
	}

	@Override
	public void initView() {
		backButton = (ImageView) findViewById(R.id.title_goback);
		newVersionLayout = (RelativeLayout) findViewById(R.id.rl_newversion);
		gradeLayout = (RelativeLayout) findViewById(R.id.rl_gradeus);
		replyLayout = (RelativeLayout) findViewById(R.id.rl_reply);
		numberView = (TextView) findViewById(R.id.tv_number);
	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()){
		case R.id.title_goback:
			finishActivity();
			break;
		case R.id.rl_newversion:
			if (settings.hasNewVersion()) {
				showUpgradeDialog("有新版本更新", "http://app.notes.example/note/app/simida.apk", false);
			} else {
				showToast("当前已是最新版本");
			}
			break;
		case R.id.rl_reply:
			openReply();
			break;
		case R.id.tv_number:
			dialNumber(numberView.getText().toString());
			break;
		}
	}

	@Override
	public void setContentLayout() {
		setContentView(R.layout.about);
	}
}
