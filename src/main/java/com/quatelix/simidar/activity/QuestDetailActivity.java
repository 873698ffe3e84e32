/*
 * Shows one question's detail as a list loaded from a remote note service, and lets the user mark
 * it as collected, play voice rows, open image rows, and jump to the question screen.
 * dealLogicBeforeInitView records the entry time and reads the extras, which initView then uses to
 * set up the header before it starts the detail request. HttpClient calls hand their results to
 * callback objects that hold this activity. onResume refreshes the user id and checks the collect
 * state. goBack and finishActivity both compute how long the user stayed, report it, release any
 * sound, send a pending collect request and close the screen.
 */
package com.quatelix.simidar.activity;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quatelix.simidar.R;
import com.quatelix.simidar.adapter.QuestionAdapter;
import com.quatelix.simidar.been.QuestRealBeen;
import com.quatelix.simidar.been.QuestionQuest;
import com.quatelix.simidar.net.HttpClient;
import com.quatelix.simidar.net.RequestParams;
import com.quatelix.simidar.model.QuestionDetailResponse;
import com.quatelix.simidar.parser.QuestDetailParser;
import com.quatelix.simidar.parser.QuestSaveParser;
import com.quatelix.simidar.sps.UserPrefs;
import com.quatelix.simidar.util.LogUtil;
import com.quatelix.simidar.util.NetworkUtil;
import com.quatelix.simidar.util.TimeFormatter;
import com.quatelix.simidar.widget.LoadingHelper;

import java.util.ArrayList;

public class QuestDetailActivity extends BaseActivity
implements AdapterView.OnItemClickListener {
	private ImageButton backButton;
	ImageButton rightButton;
	private ListView listView;
	private QuestionAdapter adapter;
	/**
	 * Handed to the adapter in setupAdapter; onItemClick indexes it by row position, so its order
	 * must match the adapter's rows.
	 */
	ArrayList<QuestRealBeen> questList = new ArrayList<QuestRealBeen>();
	QuestionDetailResponse detailResponse;

	private RelativeLayout addLayout;
	private LinearLayout zixunLayout;
	LoadingHelper listHelper;

	private TextView bottomEditText;
	private String questId;
	/**
	 * Stays "0" unless a logged-in user id replaces it; every request sends this value.
	 */
	private String userId = "0";
	/**
	 * Tracks which icon the right button shows; toggled only locally in onClickEvent.
	 */
	boolean collected = false;// 标记是否是收藏状态 默认为 false
	private SoundPool soundPool;
	/**
	 * Flips on every logged-in click of the right button, so it is true only after an odd number
	 * of clicks; two clicks leave it false and no collect request is sent on exit.
	 */
	private boolean collectRequested = false;

	/**
	 * durationSeconds is whole seconds, set just before reportDuration runs.
	 */
	private long enterTime, leaveTime, durationSeconds;
	private UserPrefs userPrefs;
	float volume;
	ImageView voiceImage;
	AnimationDrawable voiceAnimation;
	Thread soundThread;
	/**
	 * Replaced by the id that SoundPool.load returns; the starting 1 is only used if stop runs
	 * before any load.
	 */
	int soundId = 1;
	boolean isPlaying = false;
	long lastTime = 0;
	String fromActivity;
	QuestionQuest quest;
	Handler detailHandler = new QuestDetailHandler(this);

	@Override
	public void DoWithSlidingRight() {

	}

	@Override
	public void dealLogicAfterInitView() {
		backButton.setOnClickListener(this);
		rightButton.setOnClickListener(this);

	}

	@Override
	public void dealLogicBeforeInitView() {
		// Start point for the stay duration reported on exit.
		enterTime = System.currentTimeMillis();
		userPrefs = UserPrefs.getInstance(this);
		Intent intent = getIntent();
		if (intent != null) {
			fromActivity = intent.getStringExtra("from");
			questId = intent.getStringExtra("qid");
			LogUtil.log("qid", questId);

			LogUtil.log("from", fromActivity);
		}
		if (app.isLogin()) {
			userId = userPrefs.getUserId();
		}
	}

	@Override
	public void initView() {
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		backButton = (ImageButton) findViewById(R.id.title_goback);
		rightButton = (ImageButton) findViewById(R.id.imgbtn_top_right);
		addLayout = (RelativeLayout) findViewById(R.id.quest_detail_add_relay);
		zixunLayout = (LinearLayout) findViewById(R.id.quest_detail_zixun_linerar);
		bottomEditText = (TextView) findViewById(R.id.quest_detail_bottom_et);

		// Both branches hide addLayout and show zixunLayout; only the right icon differs. If no
		// "from" extra was given, neither branch runs and the layout defaults stay.
		if (fromActivity != null) {
			if (fromActivity.equals("FAQsActivity")) {
				rightButton.setImageResource(R.drawable.question_detail_selector);
				addLayout.setVisibility(View.GONE);
				zixunLayout.setVisibility(View.VISIBLE);
			} else {
				rightButton.setImageResource(R.drawable.content_right_normal);
				addLayout.setVisibility(View.GONE);
				zixunLayout.setVisibility(View.VISIBLE);
			}
		}

		listView = (ListView) findViewById(R.id.quest_detail_lv);
		listHelper = new LoadingHelper(listView);
		listView.setOnItemClickListener(this);
		// The loading state is shown before the request, and the callback is left to replace it.
		listHelper.show();
		loadQuestDetail();

	}

	/**
	 * Spins the right button while a refresh runs; resetRightButton clears it with clearAnimation.
	 */
	private void startRotateAnimation(ImageView img) {
		Animation animation = AnimationUtils.loadAnimation(this, R.anim.rotate);
		animation.setInterpolator(new LinearInterpolator());
		img.startAnimation(animation);
	}

	void resetRightButton(ImageView img) {
		img.clearAnimation();
	}

	final void loadQuestDetail() {

		// The warning dialog does not stop the flow; the request below is still issued.
		if (!NetworkUtil.isConnected(this)) {
			showNetWarningDialog();
		}
		LogUtil.log("uerId", userId);
		HttpClient
				.request(this,
						"http://app.notes-service.example/note/quest/questcontent.action",
						RequestParams.getInstance().buildQid(userId, questId),
						new QuestDetailParser(), new QuestDetailCallback(this));
	}

	final void setupAdapter() {
		adapter = new QuestionAdapter(QuestDetailActivity.this, questList,
				listView);
		listView.setAdapter(adapter);
	}

	private void refreshContent() {
		startRotateAnimation(rightButton);
		loadQuestDetail();

	}

	/**
	 * Runs on every onResume, so the collect state is re-queried each time the screen returns to
	 * the front.
	 */
	private void checkCollected() {
		HttpClient
				.request(this,
						"http://app.notes-service.example/note/quest/questsave.action",
						RequestParams.getInstance().buildQuestionId(userId,
								questId), new QuestSaveParser(),
						new QuestDetailSaveCallback(this));
	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.title_goback:
			goBack();
			break;
		case R.id.imgbtn_top_right: {
			// Outside FAQs mode the button only changes local state and shows a toast; the server
			// call waits until the screen is left.
			if (!"FAQsActivity".equals(fromActivity)) {
				if (!app.isLogin()) {
					collectRequested = false;
					showLoginDialog("您还没有登录");
				} else {
					// Same effect as negating collectRequested.
					if (!collectRequested) {
						collectRequested = true;

					} else {
						collectRequested = false;
					}
					if (collected) {
						rightButton.setImageResource(R.drawable.content_right_normal);
						collected = false;
						showToast("取消收藏");
					} else {
						rightButton
								.setImageResource(R.drawable.content_right_selected);
						collected = true;
						showToast("收藏成功");
					}
				}
			} else {// 从问答知识进入时，右上角按钮用于刷新内容
				refreshContent();
			}
			break;
		}

		// These three bottom controls open QuestionActivity with no login check, unlike
		// quest_detail_zixun below.
		case R.id.quest_detail_bottom_voice:
			startActivity(new Intent(QuestDetailActivity.this,
					QuestionActivity.class));
			break;
		case R.id.quest_detail_bottom_add:
			startActivity(new Intent(QuestDetailActivity.this,
					QuestionActivity.class));
			break;
		case R.id.quest_detail_bottom_et:
			startActivity(new Intent(QuestDetailActivity.this,
					QuestionActivity.class));
			break;
		case R.id.quest_detail_zixun:

			if (!app.isLogin()) {
				showLoginDialog("您还没有登录");
			} else {
				Intent mIntent = new Intent(QuestDetailActivity.this,
						QuestionActivity.class);
				startActivity(mIntent);
				overridePendingTransition(R.anim.in_from_right,
						R.anim.out_to_left);
			}

			break;
		}
	}

	/**
	 * When offline it sends nothing, so a pending collect is dropped. The request carries the flag
	 * "1" and no parser.
	 */
	private void collectQuest() {
		if (NetworkUtil.isConnected(this)) {
			LogUtil.log("收藏的qid=", questId);
			HttpClient.request(this, "http://app.notes-service.example/note/doc/collect.action",
					RequestParams.getInstance().buildDocFlag(userId, "1",
							questId), null, new QuestDetailFavoriteCallback(
							this));
		}
	}

	// 上传问题停留时间相关
	private void reportDuration() {
		boolean netOn = NetworkUtil.isConnected(this);

		LogUtil.log(
				"问题进入时间转换",
				TimeFormatter.format(enterTime));

		// Sends the formatted entry time, the question id and the duration in seconds as a string.
		HttpClient.request(
				this,
				"http://app.notes-service.example/note/other/questduration.action",
				RequestParams.getInstance().buildQuestionTime(
						userId,TimeFormatter.format(enterTime), questId, durationSeconds + ""),
						null, new QuestDetailEmptyCallback(this));
	}

	@Override
	protected void finishActivity() {
		leaveTime = System.currentTimeMillis();
		// Integer division drops the fraction: entering at 10000 ms and leaving at 15750 ms gives
		// 5750 / 1000 = 5 seconds.
		durationSeconds = (leaveTime - enterTime) / 1000;
		reportDuration();
		LogUtil.log("停留时间", enterTime + "   " + leaveTime + "    "
				+ durationSeconds + "秒");
		// Stops and releases the pool so audio does not keep playing after the screen closes.
		if (soundPool != null) {
			soundPool.stop(soundId);
			soundPool.release();
			isPlaying = false;
			soundThread = null;
		}
		hideKeyboard(QuestDetailActivity.this);
		// Collect is sent only when the toggles left a pending request and the screen was not
		// opened from FAQs.
		if (collectRequested && !"FAQsActivity".equals(fromActivity)) {

			collectQuest();
		}

		QuestDetailActivity.this.finish();
		overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
	}

	/**
	 * Repeats finishActivity step for step; a change to the exit sequence must be made in both
	 * methods.
	 */
	protected void goBack() {
		leaveTime = System.currentTimeMillis();
		durationSeconds = (leaveTime - enterTime) / 1000;
		reportDuration();
		LogUtil.log("停留时间", enterTime + "   " + leaveTime + "    "
				+ durationSeconds + "秒");
		if (soundPool != null) {
			soundPool.stop(soundId);
			soundPool.release();
			isPlaying = false;
			soundThread = null;
		}
		hideKeyboard(QuestDetailActivity.this);
		LogUtil.log("Is_Click_STOW=", collectRequested + "");

		if (collectRequested && !"FAQsActivity".equals(fromActivity)) {// 如果点收藏了，且不是从问答知识过来
			collectQuest();
		}

		QuestDetailActivity.this.finish();
		overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Category 3 rows are played as audio; category 2 rows pass the same Con_Page_Voice field
		// to openImage as an image URL.
		if (questList.get(position).category == 3) {
			LogUtil.log("点击11111", "dddddd");
			// Resets the previously animated row first, so only one row shows the playing
			// animation at a time.
			if (voiceAnimation != null) {
				voiceAnimation.stop();
				voiceAnimation = null;
			}
			if (voiceImage != null) {
				voiceImage.setBackgroundResource(R.drawable.twovoicing);
				voiceImage = null;
			}

			voiceImage = (ImageView) view.findViewById(R.id.ask_item_voice);
			voiceImage.setBackgroundResource(R.drawable.voicing);
			// The cast requires the voicing drawable to be an AnimationDrawable.
			voiceAnimation = (AnimationDrawable) voiceImage.getBackground();
			voiceImage.setImageDrawable(null);
			voiceAnimation.start();
			playVoice(questList.get(position).Con_Page_Voice,
					questList.get(position).audiolength);
			LogUtil.log("声音地址", questList.get(position).Con_Page_Voice);

		}
		if (questList.get(position).category == 2) {
			openImage(questList.get(position).Con_Page_Voice);

		}

	}

	/**
	 * Each call releases the previous pool and builds a new one, so only one clip plays. Playback
	 * itself starts in QuestDetailSoundLoadListener, which receives the clip length. Volume is the
	 * current/max ratio, for example 7 / 15 ≈ 0.47.
	 */
	public void playVoice(String filePath, int length) {

		if (soundPool != null) {
			soundPool.stop(soundId);
			soundPool.release();
			isPlaying = false;
			soundThread = null;
		}

		AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
		float streamVolumeCurrent = audioManager
				.getStreamVolume(AudioManager.STREAM_MUSIC);
		float streamVolumeMax = audioManager
				.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		volume = streamVolumeCurrent / streamVolumeMax;

		// At most 3 simultaneous streams on the music stream; the last argument is the sample-rate
		// quality setting.
		soundPool = new SoundPool(3, AudioManager.STREAM_MUSIC, 5);
		// load is asynchronous, so nothing is playable until the load-complete listener fires.
		soundId = soundPool.load(filePath, 1);
		soundPool
				.setOnLoadCompleteListener(new QuestDetailSoundLoadListener(this,
						length));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Re-reads the id so that a login made on another screen applies to the next requests.
		if (app.isLogin()) {
			userId = userPrefs.getUserId();
		}
		checkCollected();
	}

	// 打开图片查看页面
	public void openImage(String imageUrl) {
		Log.i("openImage", "被执行");
		Intent imageIntent = new Intent();
		imageIntent.putExtra("image", imageUrl);
		imageIntent.setClass(QuestDetailActivity.this,
				ShowWebImageActivity.class);
		QuestDetailActivity.this.startActivity(imageIntent);
		System.out.println(imageUrl);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Every key goes to the superclass; the single default case adds no handling.
		switch (keyCode) {
		default:
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	public void setContentLayout() {
		setContentView(R.layout.quest_detail);
	}
}
