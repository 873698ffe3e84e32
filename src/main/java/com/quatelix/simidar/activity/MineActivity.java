/*
 * Builds the signed-in user's "mine" screen: a header with avatar and name, plus entries for
 * account, collection, answers, comments, about and settings. dealLogicBeforeInitView obtains the
 * preference store and sets up the shared image loader, initView binds the views, and
 * dealLogicAfterInitView registers this activity as their click listener; onClickEvent then routes
 * taps by view id. onResume redraws the header from login state and stored profile data every time
 * the screen comes back, so a login finished on another screen shows up on return.
 */
package com.quatelix.simidar.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapCommonUtils;
import com.quatelix.simidar.R;
import com.quatelix.simidar.sps.UserPrefs;
import com.quatelix.simidar.util.BitmapUtil;
import com.quatelix.simidar.util.StringUtils;

import java.io.File;

public class MineActivity extends BaseActivity {
	/**
	 * Static, so all instances share one loader; each run of dealLogicBeforeInitView replaces it
	 * with a new one bound to that instance, and onResume expects it to be set already.
	 */
	public static BitmapUtils bitmapUtils;
	private UserPrefs userStore;
	private String displayName;
	ImageView portrait;
	private LinearLayout accountLayout;
	private RelativeLayout myCollectLayout;
	private RelativeLayout aboutUsLayout;
	private RelativeLayout settingsLayout;
	private TextView loginText;
	private TextView usernameText;
	private TextView myAnswerText;
	private TextView myCommentText;
	private ImageView goBackButton;


	/**
	 * 跳转到登陆
	 */
	private void startLoginActivity() {
		startActivity(new Intent(this, LoginActivity.class));
		// Every navigation helper pairs startActivity with this same slide, the new screen
		// entering from the right and this one leaving to the left; the call must come right after
		// startActivity to affect that transition.
		overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
		
	}

	/**
	 * 跳转到账户管理
	 */
	private void openAccount() {
		startActivity(new Intent(this, AccountActivity.class));
		overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
		
	}
	/**
	 * 打开收藏
	 */
	private void openStow() {
       startActivity(new Intent(this, StowActivity.class));
       overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}
	
	/**
	 * 打开关于我们
	 */
	private void openAbout() {
		  startActivity(new Intent(this, AboutActivity.class));
		  overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}
	
	/**
	 * 打开设置
	 */
	private void openSetting() {
		  startActivity(new Intent(this, SettingActivity.class));
		  overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}
	
	
    /**
     * 打开我的回答
     */
    private void openFaqs() {
		  startActivity(new Intent(this, FAQsActivity.class));
		  overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}
    
    /**
     * 打开我的评论
     */
    private void openMyComment() {
		  startActivity(new Intent(this, MyCommentActivity.class));
		  overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }
    
	@Override
	public void DoWithSlidingRight() {

	}

	@Override
	public void dealLogicAfterInitView() {
		// All of these views come from initView, so it must have run before this method; each one
		// reports its taps to this activity, where onClickEvent tells them apart by id.
		goBackButton.setOnClickListener(this);
		accountLayout.setOnClickListener(this);
		myCollectLayout.setOnClickListener(this);
		aboutUsLayout.setOnClickListener(this);
		settingsLayout.setOnClickListener(this);
		loginText.setOnClickListener(this);
		myAnswerText.setOnClickListener(this);
		myCommentText.setOnClickListener(this);
		
	}

	
	/**
	 * 获取偏好设置，配置头像加载
	 */
	@Override
	public void dealLogicBeforeInitView() {
		userStore = UserPrefs.getInstance(this);
		bitmapUtils = new BitmapUtils(this);
		// The same avatar drawable is shown while loading and on failure, so the header never
		// shows an empty avatar slot.
		bitmapUtils.configDefaultLoadingImage(R.drawable.btn_my_tx);
		bitmapUtils.configDefaultLoadFailedImage(R.drawable.btn_my_tx);
		// RGB_565 stores a pixel in two bytes instead of four, and the size cap is the screen
		// divided by three, e.g. a 1080x1920 screen limits decoded avatars to 360x640.
		bitmapUtils.configDefaultBitmapConfig(Bitmap.Config.RGB_565);
		bitmapUtils.configDefaultBitmapMaxSize(BitmapCommonUtils.getScreenSize(this).scaleDown(3));

	}

	@Override
	public void initView() {
		goBackButton=(ImageView) findViewById(R.id.title_goback);
		accountLayout = (LinearLayout) findViewById(R.id.ll_account);//账户
		portrait = (ImageView) findViewById(R.id.iv_portrait);
		myCollectLayout = (RelativeLayout) findViewById(R.id.rl_mycollect);//我的收藏
		aboutUsLayout = (RelativeLayout) findViewById(R.id.rl_aboutus);//关于我们
		settingsLayout =(RelativeLayout) findViewById(R.id.rl_settings);//设置
		loginText = (TextView) findViewById(R.id.tv_login);//点击登录按钮
		usernameText = (TextView) findViewById(R.id.tv_username);//用户名
		myAnswerText=(TextView) findViewById(R.id.tv_myanswer);//我的回答
		myCommentText=(TextView) findViewById(R.id.tv_mycomment);//我的评论
	}

	@Override
	public void onClickEvent(View view) {
		switch (view.getId()) {
		case R.id.title_goback:
			finishActivity();
			break;	
		case R.id.tv_login://登陆
			startLoginActivity();
			break;
		case R.id.ll_account://账户
			// Account, answers, comments and collection all need a login and otherwise show the
			// same login prompt; about and settings open either way, and the login text opens the
			// login screen directly.
			if (app.isLogin()) {
				openAccount();
			} else {
				showLoginDialog("您还没有登陆");
			}
			break;
		case R.id.tv_myanswer://我的回答
			if (app.isLogin()) {
				openFaqs();	
			}
			else{
				showLoginDialog("您还没有登陆");
			}
			break;				
		case R.id.tv_mycomment://我的评论
			if (app.isLogin()) {
				openMyComment();	
			}
			else{
				showLoginDialog("您还没有登陆");
			}
			break;
		case R.id.rl_mycollect://我的收藏
			if (app.isLogin()) {
				openStow();	
			}
			else{
				showLoginDialog("您还没有登陆");
			}
			break;			
		case R.id.rl_aboutus://关于我们
			openAbout();
			break;	
		case R.id.rl_settings://设置
			openSetting();
			break;		
		default:
			break;
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
    @Override
    protected void onResume(){
    	super.onResume();
		if (app.isLogin()) {	
			
			String path = userStore.getPortraitPath();	
			// Starts loading the remote avatar through the shared loader, with MineAvatarLoader as
			// the load callback.
			bitmapUtils.display(portrait,userStore.getPortraitUrl(),new MineAvatarLoader(this));	
			// A locally stored portrait is decoded and drawn right away, cut to a circle whose
			// radius is half the bitmap width, e.g. 100 for a 200-pixel-wide image.
			if(!StringUtils.isEmpty(path)){
				File file = new File(path);
				if (file != null && file.exists()){
					Bitmap bitmap = BitmapUtil.decodeFile(path);	
					Bitmap roundBitmap = BitmapUtil.toRoundBitmap(bitmap, bitmap.getWidth()/2);	
					portrait.setImageBitmap(roundBitmap);		
				}
			}
			// The nickname comes from the store looked up with the application context rather than
			// the cached userStore.
			displayName = UserPrefs.getInstance(app).getNickname();
			loginText.setVisibility(View.GONE);		
		}
		else{
			// Logged out: the default avatar, a not-logged-in label and the login text are
			// restored, clearing anything shown during an earlier login.
			displayName = "您尚未登录";
			portrait.setImageResource(R.drawable.btn_my_tx);
			loginText.setVisibility(View.VISIBLE);		
		}
		usernameText.setText(displayName);		
	}
 
	@Override
	public void setContentLayout() {
		setContentView(R.layout.mine);
		
	}

}
