/*
 * List adapter for topic rows that also owns a bottom dialog, which reads topic texts aloud with
 * the speech synthesis library. Tapping a row's thumbnail calls playTopicAt, which fetches the
 * texts of that topic and its neighbours through loadContent, shows the dialog and sets the title.
 * The listener classes in this package read and write the adapter's package-level fields: the
 * content fields, position, the speaking and completed flags, and the dialog's views. initDialog
 * casts the context to an Activity, so the adapter must be built with one.
 */
package com.quatelix.simidar.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager.LayoutParams;
import android.view.animation.Animation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;
import com.quatelix.simidar.R;
import com.quatelix.simidar.been.HomeTopic;
import com.quatelix.simidar.net.HttpClient;
import com.quatelix.simidar.net.RequestParams;
import com.quatelix.simidar.parser.ContentParser;
import com.quatelix.simidar.sps.UserPrefs;
import com.quatelix.simidar.util.DateFormatter;
import com.quatelix.simidar.util.NetworkUtil;

import java.util.List;

@SuppressLint("ResourceAsColor")
public class TopicSpeechAdapter extends BaseAdapter {

	List<HomeTopic> topics;
	Context context;
	/**
	 * One holder field is reused across getView calls and only points at the row currently being
	 * bound.
	 */
	private DocItemHolder holder;

	// 对话框
	Dialog playDialog;

	// 语音合成对象
	SpeechSynthesizer synthesizer;

	// 缓冲进度
	int bufferProgress;
	// 播放进度
	int speakProgress;

	// 合成监听器
	SynthesizerListener synthListener;
	// 初始化监听器
	private InitListener initListener;

	// 引擎类型
	private String engineType;

	// 语音设置
	private SharedPreferences prefs;

	SeekBar progressBar;
	ImageView playButton;
	ImageView previousButton;
	ImageView nextButton;
	TextView titleView;

	private ImageView closeButton;
	// 发音人
	private String voiceName;

	String TAG = "MainPageListViewAdapter";

	/**
	 * Index in topics of the text being read; previous and next refer to position - 1 and position
	 * + 1.
	 */
	int position;
	/**
	 * Texts fetched for position - 1, position and position + 1. A null previousContent or
	 * nextContent means there is no neighbour on that side, which stops stepping and auto-advance
	 * that way.
	 */
	String previousContent;
	String currentContent;
	String nextContent;

	/**
	 * Slot numbers passed with each fetch to the response callback. playTopicAt uses 0 for the
	 * previous topic, 1 for the current and 2 for the next.
	 */
	private final int prevSlot = 0;
	private final int currentSlot = 1;
	private final int nextSlot = 2;

	/**
	 * speaking is true while reading; completed is true after a text finished without error, which
	 * makes play restart instead of resume.
	 */
	boolean speaking = false;
	boolean completed = false;
	Animation animation = null;

	private UserPrefs userSettings;

	public TopicSpeechAdapter() {
		super();
		this.engineType = SpeechConstant.TYPE_CLOUD;
		this.voiceName = "xiaoyan";
		this.initListener = new SpeechInitListener(TopicSpeechAdapter.this);
		this.synthListener = new SynthesisCallback(TopicSpeechAdapter.this);
		initialize();
	}

	public TopicSpeechAdapter(Context context, List<HomeTopic> topics) {
		super();
		this.context = context;
		this.topics = topics;
		this.userSettings = UserPrefs.getInstance(context
				.getApplicationContext());
		this.engineType = SpeechConstant.TYPE_CLOUD;
		this.voiceName = "xiaoyan";
		this.initListener = new SpeechInitListener(TopicSpeechAdapter.this);
		this.synthListener = new SynthesisCallback(TopicSpeechAdapter.this);
		initialize();
	}

	/**
	 * Sets up the player for three cases: first, middle or last item. With three topics, index 0
	 * fetches topics 0 and 1 and hides previous; index 1 fetches 0, 1 and 2; index 2 fetches 1 and
	 * 2, clears nextContent and hides next. A one-item list takes the first case and hides both
	 * buttons.
	 */
	final void playTopicAt(int initPosition) {
		position = initPosition;
		if (position == 0) {
			previousContent = null;
			previousButton.setVisibility(View.GONE);
			nextButton.setVisibility(View.VISIBLE);
			loadContent(String.valueOf(topics.get(position).docId), currentSlot);
			if (getCount() > 1) {
				loadContent(String.valueOf(topics.get(position + 1).docId),
						nextSlot);
			} else {
				// 只有一条，没有下一个
				nextContent = null;
				nextButton.setVisibility(View.GONE);
			}
		} else if (position > 0 && position < getCount() - 1) {
			loadContent(String.valueOf(topics.get(position - 1).docId),
					prevSlot);
			loadContent(String.valueOf(topics.get(position).docId), currentSlot);
			loadContent(String.valueOf(topics.get(position + 1).docId),
					nextSlot);
			previousButton.setVisibility(View.VISIBLE);
			nextButton.setVisibility(View.VISIBLE);
		} else {
			loadContent(String.valueOf(topics.get(position - 1).docId),
					prevSlot);
			loadContent(String.valueOf(topics.get(position).docId), currentSlot);
			nextContent = null;
			previousButton.setVisibility(View.VISIBLE);
			nextButton.setVisibility(View.GONE);
		}
		playDialog.show();

		// The title comes from the list item, not from fetched content, so it can be set at once.
		String title = topics.get(position).docTitle;
		// Removes font and span tags, then cuts titles over 22 characters to 21 plus "...", so 25
		// characters become 24.
		if (title.contains("<font color='#FF0000'>")) {
			title = title.replace("<font color='#FF0000'>", "");
		}
		if (title.contains("</font>")) {
			title = title.replace("</font>", "");
		}
		if (title.contains("<span>")) {
			title = title.replace("<span>", "");
		}
		if (title.contains("</span>")) {
			title = title.replace("</span>", "");
		}
		if (title.length() > 22) {
			title = title.substring(0, 21) + "...";
		}

		titleView.setText(title);

		playButton.setImageResource(R.drawable.pop_stop_selector);
		speaking = false;
	}

	/**
	 * Requests the text of docId for the given slot only when the network is available. Otherwise
	 * no request is made, and the content fields keep their old values.
	 */
	final void loadContent(final String docId, final int slot) {
		if (NetworkUtil.isNetworkAvailable(context)) {
			HttpClient.request(context,
					"http://api.example/note/doc/content.action",
					RequestParams.getInstance().buildUserDoc(
							userSettings.getUserId(), docId),
					new ContentParser(), new TopicSpeechContentCallback(
							TopicSpeechAdapter.this, slot));
		}
	}

	private void initialize() {
		initDialog();
		initSynthesizer();
	}

	private void initDialog() {
		// The shared click listener is created first because the four dialog buttons are wired to
		// it at the end of this method.
		clickListener = new PlayerControlListener(TopicSpeechAdapter.this);
		playDialog = new PlayerDialog(TopicSpeechAdapter.this, context,
				R.style.Theme_dialog);
		// The content view must be set before the findViewById lookups below, or they return null.
		playDialog.setContentView(R.layout.pop_play);

		Display defaultDisplay = ((Activity) context).getWindowManager()
				.getDefaultDisplay();
		// The dialog spans the full display width, sits at the bottom and dims what is behind it
		// by 0.3.
		LayoutParams attributes = playDialog.getWindow().getAttributes();
		attributes.width = defaultDisplay.getWidth();
		attributes.dimAmount = 0.3f;
		playDialog.getWindow().setAttributes(attributes);
		playDialog.getWindow().setGravity(Gravity.BOTTOM);
		playDialog.getWindow().addFlags(LayoutParams.FLAG_DIM_BEHIND);
		// Touches outside do not close it; cancel and dismiss both stop any ongoing speech.
		playDialog.setCanceledOnTouchOutside(false);
		playDialog
				.setOnCancelListener(new StopOnCancelListener(
						TopicSpeechAdapter.this));
		playDialog
				.setOnDismissListener(new StopOnDismissListener(
						TopicSpeechAdapter.this));

		progressBar = (SeekBar) playDialog.findViewById(R.id.ll_pop_seekbar);
		closeButton = (ImageView) playDialog.findViewById(R.id.btn_pop_close);
		titleView = (TextView) playDialog.findViewById(R.id.tv_play_title);
		previousButton = (ImageView) playDialog.findViewById(R.id.iv_previous);
		playButton = (ImageView) playDialog.findViewById(R.id.iv_play);
		nextButton = (ImageView) playDialog.findViewById(R.id.iv_next);

		closeButton.setOnClickListener(clickListener);
		previousButton.setOnClickListener(clickListener);
		playButton.setOnClickListener(clickListener);
		nextButton.setOnClickListener(clickListener);
	}

	private View.OnClickListener clickListener;

	private void initSynthesizer() {
		// 使用SpeechSynthesizer合成语音，不弹出合成Dialog
		synthesizer = SpeechSynthesizer.createSynthesizer(context, initListener);
		prefs = context.getSharedPreferences("com.iflytek.setting",
				Activity.MODE_PRIVATE);
		applySpeechParams();
	}

	private String fillerText = "有些事我都已忘记但我现在还记得在一个晚上我的母亲问我今天怎么不开心我说在我的想象中有一双滑板鞋与众不同最时尚跳舞肯定棒整个城市找遍所有的街都没有她说将来会找到时间会给我答案星期天我再次寻找依然没有发现一个月后我去了第二个城市这里的人们称它为魅力之都时间过的很快夜幕就要降临我想我必须要离开当我正要走时我看到了一家专卖店那就是我要的滑板鞋我的滑板鞋时尚时尚最时尚回家的路上我情不自禁摩擦 摩擦在这光滑的地上摩擦月光下我看到自己的身影有时很远有时很近感到一种力量驱使我的脚步有了滑板鞋天黑都不怕一步两步一步两步一步一步似爪牙";

	/**
	 * Sets engine type, voice, speed, pitch, volume and stream from the saved settings. A missing
	 * key falls back to "50" for the first three values and "3" for the stream.
	 */
	private void applySpeechParams() {
		// 根据合成引擎设置相应参数
		if (engineType.equals(SpeechConstant.TYPE_CLOUD)) {
			synthesizer.setParameter(SpeechConstant.ENGINE_TYPE,
					SpeechConstant.TYPE_CLOUD);
		} else {
			synthesizer.setParameter(SpeechConstant.ENGINE_TYPE,
					SpeechConstant.TYPE_LOCAL);
		}

		// 设置发音人
		synthesizer.setParameter(SpeechConstant.VOICE_NAME, voiceName);
		// 设置语速
		synthesizer.setParameter(SpeechConstant.SPEED,
				prefs.getString("speed_preference", "50"));
		// 设置音调
		synthesizer.setParameter(SpeechConstant.PITCH,
				prefs.getString("pitch_preference", "50"));
		// 设置音量
		synthesizer.setParameter(SpeechConstant.VOLUME,
				prefs.getString("volume_preference", "50"));
		// 设置播放器音频流类型
		synthesizer.setParameter(SpeechConstant.STREAM_TYPE,
				prefs.getString("stream_preference", "3"));
	}

	@Override
	public int getCount() {
		return topics.size();
	}

	@Override
	public Object getItem(int index) {
		return topics.get(index);
	}

	@Override
	public long getItemId(int index) {
		return index;
	}

	@Override
	public View getView(final int index, View convertView, ViewGroup parent) {
		HomeTopic topic = topics.get(index);

		// A new row is inflated and its holder stored as the tag only when convertView is null;
		// recycled rows reuse their holder.
		if (convertView == null) {
			holder = new DocItemHolder(TopicSpeechAdapter.this);
			convertView = LayoutInflater.from(context).inflate(
					R.layout.aty_main_lv_item, null);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.aty_main_lv_item_name);
			holder.subtitleView = (TextView) convertView
					.findViewById(R.id.aty_main_lv_item_content);
			holder.timeView = (TextView) convertView
					.findViewById(R.id.aty_main_lv_item_time);
			holder.thumbView = (ImageView) convertView
					.findViewById(R.id.aty_main_lv_item_iv);

			convertView.setTag(holder);
		} else {
			holder = (DocItemHolder) convertView.getTag();
		}

		// A fresh listener is set on every bind because a recycled row may now show a different
		// index.
		holder.thumbView.setOnClickListener(new ItemPlayClickListener(
				TopicSpeechAdapter.this, index));

		holder.titleView.setText(topic.docTitle);
		// Read and unread topics get different title colours.
		if (topic.readed) {
			Log.e("文章已读", index + "");
			holder.titleView.setTextColor(Color.parseColor("#898989"));
		} else {
			holder.titleView.setTextColor(Color.parseColor("#bc741b"));
		}
		holder.subtitleView.setText(topic.docBrief);
		// A missing date shows the literal text null.
		if (topic.cDate != null) {
			String timeForm = DateFormatter.format(topic.cDate);

			holder.timeView.setText(timeForm);
		} else {
			holder.timeView.setText("null");
		}

		return convertView;
	}
}
