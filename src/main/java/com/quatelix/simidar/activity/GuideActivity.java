/*
 * Full-screen guide: three inflated layouts are put into a ViewPager through a GuidePagerAdapter.
 * Tapping btn_next clears the first-launch flag in UserPrefs, opens MainActivity and finishes this
 * screen.
 */
package com.quatelix.simidar.activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.quatelix.simidar.R;
import com.quatelix.simidar.sps.UserPrefs;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity {

	private ViewPager pager;
	private String TAG = "GuideActivity";
	/**
	 * Filled with the three pages in initView before the adapter is created.
	 */
	List<View> pages = new ArrayList<View>();
	private UserPrefs userPrefs;
	@Override
	public void setContentLayout() {
		// Set before setContentView so the flag is in place when the layout is applied.
		isAllowFullScreen = true;
		setContentView(R.layout.aty_guide);
	}

	@Override
	public void dealLogicBeforeInitView() {
		userPrefs = UserPrefs.getInstance(this);
	}

	@Override
	public void initView() {
		pager = (ViewPager) findViewById(R.id.vp_anim);
		
		pages.add(View.inflate(this, R.layout.one, null));

		pages.add(View.inflate(this, R.layout.two, null));

		pages.add(View.inflate(this, R.layout.three, null));

		GuidePagerAdapter adapter = new GuidePagerAdapter(this);
		pager.setAdapter(adapter);
	}

	@Override
	public void dealLogicAfterInitView() {
	}

	@Override
	public void onClickEvent(View v) {
		
		switch (v.getId()) {
		case R.id.btn_next:
			// Cleared before leaving, so the stored flag is false once MainActivity starts.
			userPrefs.setFirstLaunch(false);
			startActivity(new Intent(this, MainActivity.class));
			finish();
			break;
		
	}
		
	}
	
	@Override
	public void DoWithSlidingRight() {
	}
	/**
	 * Empty override, so a call to finishActivity here does nothing.
	 */
	@Override
	public void finishActivity() {
	}
}
