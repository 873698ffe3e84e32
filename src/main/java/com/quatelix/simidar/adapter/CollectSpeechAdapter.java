/*
 * Lists collected documents and reads them aloud in a bottom dialog through a speech synthesizer.
 * getView binds each row and makes its right icon call playItem, which shows the dialog and
 * requests the previous, current and next document texts through loadDocContent, tagging each
 * request with a slot number. The control buttons and the synthesizer's completion callback then
 * shift the three text fields and currentIndex together, fetching one new neighbour per step. The
 * constructor builds the dialog before the synthesizer, and the context must be an Activity
 * because initDialog casts it to read the display size.
 */
package com.quatelix.simidar.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;
import com.quatelix.simidar.R;
import com.quatelix.simidar.been.CollectDoc;
import com.quatelix.simidar.net.HttpClient;
import com.quatelix.simidar.net.RequestParams;
import com.quatelix.simidar.parser.ContentParser;
import com.quatelix.simidar.sps.UserPrefs;
import com.quatelix.simidar.util.DateFormatter;
import com.quatelix.simidar.util.NetworkUtil;
import com.quatelix.simidar.widget.ProgressDialogHelper;

import java.util.List;

public class CollectSpeechAdapter extends BaseAdapter {

	String logTag = "MyCollectsAdapter";
	Context context = null;
	/**
	 * Fixed pixel width applied to each row's right panel on every bind.
	 */
	private int rightWidth = 0;
	private UserPrefs prefsHelper;
	List<CollectDoc> docs;

	public CollectSpeechAdapter(Context context, int rightWidth,
			List<CollectDoc> docs) {
		this.context = context;
		this.rightWidth = rightWidth;
		this.docs = docs;
		// Supplies the user id sent with every content request.
		prefsHelper = UserPrefs.getInstance(context.getApplicationContext());
		init();
	}

	private void init() {
		// 初始化合成对象
		initDialog();
		// The synthesizer is only touched from click and speech callbacks, which cannot run before
		// the constructor finishes, so creating it after the dialog is in place still sets it in
		// time.
		initSynthesizer();
	}

	/**
	 * Slot numbers sent with each content request: 0 for the document before currentIndex, 1 for
	 * the one at it, 2 for the one after.
	 */
	private final int slotPrevious = 0;
	private final int slotCurrent = 1;
	private final int slotNext = 2;

	SeekBar progressBar;
	TextView titleView;
	private ImageView closeButton;
	ImageView previousButton;
	ImageView playButton;
	ImageView nextButton;

	/**
	 * completed is set when a text finishes without error and cleared when speaking begins; the
	 * play button reads it to choose between restarting currentText and resuming.
	 */
	boolean playing = false;
	boolean completed = false;
	Dialog playDialog;

	/**
	 * A null neighbour text means there is nothing to step to, so its control does nothing but
	 * stop speech and reset the bar.
	 */
	String previousText;
	String currentText;
	String nextText;

	int currentIndex;
	private View.OnClickListener controlClickListener;

	/**
	 * Chooses which neighbours to fetch from where index sits: with 3 docs, index 0 loads slots 1
	 * and 2 and hides previous, index 1 loads all three, index 2 loads slots 0 and 1 and hides
	 * next; a one-document list hides both buttons.
	 */
	private void playItem(final int index) {
		currentIndex = index;
		if (index == 0) {
			previousText = null;
			previousButton.setVisibility(View.GONE);
			nextButton.setVisibility(View.VISIBLE);
			loadDocContent(String.valueOf(docs.get(index).docId), slotCurrent);
			if (getCount() > 1) {
				loadDocContent(String.valueOf(docs.get(index + 1).docId), slotNext);
			} else {
				// 只有一条，没有下一个
				nextText = null;
				nextButton.setVisibility(View.GONE);
			}
		} else if (index > 0 && index < getCount() - 1) {
			loadDocContent(String.valueOf(docs.get(index - 1).docId),
					slotPrevious);
			loadDocContent(String.valueOf(docs.get(index).docId), slotCurrent);
			loadDocContent(String.valueOf(docs.get(index + 1).docId), slotNext);
			previousButton.setVisibility(View.VISIBLE);
			nextButton.setVisibility(View.VISIBLE);
		} else {
			loadDocContent(String.valueOf(docs.get(index - 1).docId),
					slotPrevious);
			loadDocContent(String.valueOf(docs.get(index).docId), slotCurrent);
			// The last document has no successor, so any next text left over from an earlier
			// selection is dropped.
			nextText = null;
			previousButton.setVisibility(View.VISIBLE);
			nextButton.setVisibility(View.GONE);
		}
		// 初始化界面需要播放的标题
		playDialog.show();
		// Highlight markup is removed so only plain text reaches the title view; these four tags
		// are the only ones stripped.
		String currTitle = docs.get(index).docTitle;

		if (currTitle.contains("<font color='#FF0000'>")) {
			currTitle = currTitle.replace("<font color='#FF0000'>", "");
		}
		if (currTitle.contains("</font>")) {
			currTitle = currTitle.replace("</font>", "");
		}
		if (currTitle.contains("<span>")) {
			currTitle = currTitle.replace("<span>", "");
		}
		if (currTitle.contains("</span>")) {
			currTitle = currTitle.replace("</span>", "");
		}
		// Titles over 22 characters keep their first 21 plus an ellipsis, e.g. a 30-character
		// title is shown as 24 characters.
		if (currTitle.length() > 22) {
			currTitle = currTitle.substring(0, 21) + "...";
		}
		titleView.setText(currTitle);
		// playing stays false until onSpeakBegin fires, so a tap on play before speech starts goes
		// to the resume branch.
		playButton.setImageResource(R.drawable.pop_stop_selector);
		playing = false;
	}

	/**
	 * Requests text only when a network is available; otherwise nothing is sent and the slot keeps
	 * what it held. The parsed response goes to a CollectSpeechContentCallback carrying this
	 * adapter and the slot.
	 */
	final void loadDocContent(String docId, int slot) {
		if (NetworkUtil.isNetworkAvailable(context)) {
			HttpClient.request(context,
					"http://app.docserver.example/note/doc/content.action",
					RequestParams.getInstance().buildUserDoc(
							prefsHelper.getUserId(), docId),
					new ContentParser(), new CollectSpeechContentCallback(this, slot));
		}
	}

	private void initDialog() {

		// 初始化播放界面
		controlClickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.btn_pop_close:
					// Dismissing triggers the dismiss listener below, which stops any speech.
					progressBar.setProgress(0);
					playDialog.dismiss();
					break;
				case R.id.iv_previous: // 点击→前一首
					progressBar.setProgress(0);
					// Speech in progress is stopped before the text changes.
					if (synthesizer.isSpeaking()) {
						synthesizer.stopSpeaking();
					}
					// Stepping back happens only once the previous text has arrived; otherwise the
					// tap just stops speech and resets the bar.
					if (previousText != null) {
						if (currentIndex - 1 >= 0) {
							String currTitle = docs.get(currentIndex - 1).docTitle;
							if (currTitle.contains("<font color='#FF0000'>")) {
								currTitle = currTitle.replace(
										"<font color='#FF0000'>", "");
							}
							if (currTitle.contains("</font>")) {
								currTitle = currTitle.replace("</font>", "");
							}
							if (currTitle.contains("<span>")) {
								currTitle = currTitle.replace("<span>", "");
							}
							if (currTitle.contains("</span>")) {
								currTitle = currTitle.replace("</span>", "");
							}
							if (currTitle.length() > 22) {
								currTitle = currTitle.substring(0, 21) + "...";
							}
							titleView.setText(currTitle);
						}

						synthesizer.startSpeaking(previousText,
								synthesizerListener);
						// Texts shift one place toward next: e.g. at index 2 the old current
						// becomes next, the old previous becomes current, and the index becomes 1.
						nextText = currentText;
						currentText = previousText;
						currentIndex = currentIndex - 1;
						// At index 0 there is no predecessor to fetch, so the previous control is
						// hidden.
						if (currentIndex == 0) {// 边界值，没有前一个了
							previousText = null;
							previousButton.setVisibility(View.GONE);
							nextButton.setVisibility(View.VISIBLE);
						} else if (currentIndex > 0
								&& currentIndex < getCount() - 1) {
							// The previous button is made unclickable while the new predecessor at
							// currentIndex - 1 is requested into slot 0.
							previousButton.setClickable(false);
							loadDocContent(
									String.valueOf(docs.get(currentIndex - 1).docId),
									slotPrevious);
							previousButton.setVisibility(View.VISIBLE);
							nextButton.setVisibility(View.VISIBLE);
						}
					}

					break;
				case R.id.iv_play: // 点击→播放或者暂停
					// Pause and resume keep the position inside the current text; after completion
					// there is nothing to resume, so the whole currentText is spoken again.
					if (playing) {
						playButton.setImageResource(R.drawable.pop_play_selector);
						synthesizer.pauseSpeaking();
						playing = !playing;
					} else {
						playButton.setImageResource(R.drawable.pop_stop_selector);
						if (completed) {
							synthesizer
									.startSpeaking(currentText, synthesizerListener);
						} else {
							synthesizer.resumeSpeaking();
						}
						playing = !playing;
					}
					break;
				case R.id.iv_next: // 点击→下一首
					progressBar.setProgress(0);
					if (synthesizer.isSpeaking()) {
						synthesizer.stopSpeaking();
					}
					// Mirror of the previous case: proceeds only once nextText has loaded, and
					// shifts the texts toward previous.
					if (nextText != null) {
						if (currentIndex + 1 <= getCount() - 1) {
							String currTitle = docs.get(currentIndex + 1).docTitle;
							if (currTitle.contains("<font color='#FF0000'>")) {
								currTitle = currTitle.replace(
										"<font color='#FF0000'>", "");
							}
							if (currTitle.contains("</font>")) {
								currTitle = currTitle.replace("</font>", "");
							}
							if (currTitle.contains("<span>")) {
								currTitle = currTitle.replace("<span>", "");
							}
							if (currTitle.contains("</span>")) {
								currTitle = currTitle.replace("</span>", "");
							}
							if (currTitle.length() > 22) {
								currTitle = currTitle.substring(0, 21) + "...";
							}
							titleView.setText(currTitle);
						}
						synthesizer
								.startSpeaking(nextText, synthesizerListener);
						previousText = currentText;
						currentText = nextText;
						currentIndex = currentIndex + 1;
						// Reaching the last index leaves nothing to prefetch, so next is hidden;
						// otherwise next is made unclickable while slot 2 is refetched.
						if (currentIndex == getCount() - 1) {
							nextText = null;
							previousButton.setVisibility(View.VISIBLE);
							nextButton.setVisibility(View.GONE);
						} else if (currentIndex > 0
								&& currentIndex < getCount() - 1) {
							nextButton.setClickable(false);
							loadDocContent(
									String.valueOf(docs.get(currentIndex + 1).docId),
									slotNext);
							previousButton.setVisibility(View.VISIBLE);
							nextButton.setVisibility(View.VISIBLE);
						}
					}
					break;
				default:
					break;
				}
			}
		};

		playDialog = new KeyDismissDialog(this, context, R.style.Theme_dialog);
		playDialog.setContentView(R.layout.pop_play);
		// 1、得到当前窗体
		Display display = ((Activity) context).getWindowManager()
				.getDefaultDisplay();
		// 获取窗体的宽度
		WindowManager.LayoutParams params = playDialog.getWindow().getAttributes();
		// The dialog spans the full display width, sits at the bottom and dims the screen behind
		// it by 0.3.
		params.width = display.getWidth();
		params.dimAmount = 0.3f;
		playDialog.getWindow().setAttributes(params);
		playDialog.getWindow().setGravity(Gravity.BOTTOM);
		playDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		playDialog.setCanceledOnTouchOutside(false);// 只能通过按钮关闭dialog
		// Cancel and dismiss both stop speech, so closing the dialog through either path silences
		// the synthesizer.
		playDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

			@Override
			public void onCancel(DialogInterface dialog) {
				if (synthesizer.isSpeaking()) {
					synthesizer.stopSpeaking();
				}
			}
		});
		playDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

			@Override
			public void onDismiss(DialogInterface dialog) {
				if (synthesizer.isSpeaking()) {
					synthesizer.stopSpeaking();
				}
			}
		});
		// These lookups search the dialog's content, so setContentView must run before them.
		progressBar = (SeekBar) playDialog.findViewById(R.id.ll_pop_seekbar);
		closeButton = (ImageView) playDialog.findViewById(R.id.btn_pop_close);
		titleView = (TextView) playDialog.findViewById(R.id.tv_play_title);
		previousButton = (ImageView) playDialog.findViewById(R.id.iv_previous);
		playButton = (ImageView) playDialog.findViewById(R.id.iv_play);
		nextButton = (ImageView) playDialog.findViewById(R.id.iv_next);

		closeButton.setOnClickListener(controlClickListener);
		previousButton.setOnClickListener(controlClickListener);
		playButton.setOnClickListener(controlClickListener);
		nextButton.setOnClickListener(controlClickListener);
	}

	/**
	 * Only logs the synthesizer's init result code; no state depends on it.
	 */
	private InitListener initListener = new InitListener() {

		@Override
		public void onInit(int code) {
			Log.d(logTag, "InitListener init() code = " + code);

		}
	};
	/**
	 * Read by applyParameters, so initSynthesizer must assign it before that call.
	 */
	private SharedPreferences prefs;
	/**
	 * Never reassigned, so applyParameters always takes the cloud branch.
	 */
	private String engineType = "cloud";
	SpeechSynthesizer synthesizer;

	private void initSynthesizer() {
		synthesizer = SpeechSynthesizer.createSynthesizer(context, initListener);
		prefs = context.getSharedPreferences("com.iflytek.setting",
				Activity.MODE_PRIVATE);
		applyParameters();
	}

	private void applyParameters() {
		if (engineType.equals("cloud")) {
			// 设置使用云端引擎
			synthesizer.setParameter(SpeechConstant.ENGINE_TYPE,
					SpeechConstant.TYPE_CLOUD);
		} else {
			// 设置使用本地引擎
			synthesizer.setParameter(SpeechConstant.ENGINE_TYPE,
					SpeechConstant.TYPE_LOCAL);
		}
		// Speed, pitch, volume and stream type come from the stored settings as strings, falling
		// back to the defaults given here when a key is missing.
		synthesizer.setParameter(SpeechConstant.VOICE_NAME, voiceName);
		// 设置合成语速
		synthesizer.setParameter(SpeechConstant.SPEED,
				prefs.getString("speed_preference", "50"));
		// 设置合成音调
		synthesizer.setParameter(SpeechConstant.PITCH,
				prefs.getString("pitch_preference", "50"));
		// 设置合成音量
		synthesizer.setParameter(SpeechConstant.VOLUME,
				prefs.getString("volume_preference", "50"));
		// 设置播放器音频流类型
		synthesizer.setParameter(SpeechConstant.STREAM_TYPE,
				prefs.getString("stream_preference", "3"));
	}

	/**
	 * Latest buffering and speaking percentages reported by the synthesizer.
	 */
	int bufferPercent = 0;
	int speakProgress = 0;
	private String voiceName = "xiaoyan";
	Animation animation = null;
	private String sampleText = "\u6709\u4e9b\u4e8b\u6211\u90fd\u5df2\u5fd8\u8bb0\u4f46\u6211\u73b0\u5728\u8fd8\u8bb0\u5f97\u5728\u4e00\u4e2a\u665a\u4e0a\u6211\u7684\u6bcd\u4eb2\u95ee\u6211\u4eca\u5929\u600e\u4e48\u4e0d\u5f00\u5fc3\u6211\u8bf4\u5728\u6211\u7684\u60f3\u8c61\u4e2d\u6709\u4e00\u53cc\u6ed1\u677f\u978b\u4e0e\u4f17\u4e0d\u540c\u6700\u65f6\u5c1a\u8df3\u821e\u80af\u5b9a\u68d2\u6574\u4e2a\u57ce\u5e02\u627e\u904d\u6240\u6709\u7684\u8857\u90fd\u6ca1\u6709\u5979\u8bf4\u5c06\u6765\u4f1a\u627e\u5230\u65f6\u95f4\u4f1a\u7ed9\u6211\u7b54\u6848\u661f\u671f\u5929\u6211\u518d\u6b21\u5bfb\u627e\u4f9d\u7136\u6ca1\u6709\u53d1\u73b0\u4e00\u4e2a\u6708\u540e\u6211\u53bb\u4e86\u7b2c\u4e8c\u4e2a\u57ce\u5e02\u8fd9\u91cc\u7684\u4eba\u4eec\u79f0\u5b83\u4e3a\u9b45\u529b\u4e4b\u90fd\u65f6\u95f4\u8fc7\u7684\u5f88\u5feb\u591c\u5e55\u5c31\u8981\u964d\u4e34\u6211\u60f3\u6211\u5fc5\u987b\u8981\u79bb\u5f00\u5f53\u6211\u6b63\u8981\u8d70\u65f6\u6211\u770b\u5230\u4e86\u4e00\u5bb6\u4e13\u5356\u5e97\u90a3\u5c31\u662f\u6211\u8981\u7684\u6ed1\u677f\u978b\u6211\u7684\u6ed1\u677f\u978b\u65f6\u5c1a\u65f6\u5c1a\u6700\u65f6\u5c1a\u56de\u5bb6\u7684\u8def\u4e0a\u6211\u60c5\u4e0d\u81ea\u7981\u6469\u64e6 \u6469\u64e6\u5728\u8fd9\u5149\u6ed1\u7684\u5730\u4e0a\u6469\u64e6\u6708\u5149\u4e0b\u6211\u770b\u5230\u81ea\u5df1\u7684\u8eab\u5f71\u6709\u65f6\u5f88\u8fdc\u6709\u65f6\u5f88\u8fd1\u611f\u5230\u4e00\u79cd\u529b\u91cf\u9a71\u4f7f\u6211\u7684\u811a\u6b65\u6709\u4e86\u6ed1\u677f\u978b\u5929\u9ed1\u90fd\u4e0d\u6015\u4e00\u6b65\u4e24\u6b65\u4e00\u6b65\u4e24\u6b65\u4e00\u6b65\u4e00\u6b65\u4f3c\u722a\u7259";
	/**
	 * Drives the dialog from synthesizer events: progress moves the seek bar, begin marks playing,
	 * and a successful completion advances to the next text.
	 */
	SynthesizerListener synthesizerListener = new SynthesizerListener() {

		@Override
		public void onBufferProgress(int percent, int beginPos, int endPos,
				String info) {
			bufferPercent = percent;
		}

		@Override
		public void onCompleted(SpeechError error) {
			// Every completion, whether it succeeded or failed, marks playback as stopped.
			playing = false;
			if (error == null) {
				progressBar.setProgress(0);
				Log.i(logTag, "播放完成----------------");
				completed = true;
				playButton.setImageResource(R.drawable.pop_play_selector);
				if (synthesizer.isSpeaking()) {
					synthesizer.stopSpeaking();
				}
				// Auto-advance mirrors the next button, e.g. finishing index 0 of 3 starts
				// nextText, sets the index to 1 and refetches slot 2 for index 2; unlike the
				// button it leaves next clickable during that fetch.
				if (nextText != null) {

					if (currentIndex + 1 <= getCount() - 1) {
						String currTitle = docs.get(currentIndex + 1).docTitle;
						if (currTitle.contains("<font color='#FF0000'>")) {
							currTitle = currTitle.replace(
									"<font color='#FF0000'>", "");
						}
						if (currTitle.contains("</font>")) {
							currTitle = currTitle.replace("</font>", "");
						}
						if (currTitle.contains("<span>")) {
							currTitle = currTitle.replace("<span>", "");
						}
						if (currTitle.contains("</span>")) {
							currTitle = currTitle.replace("</span>", "");
						}
						if (currTitle.length() > 22) {
							currTitle = currTitle.substring(0, 21) + "...";
						}
						titleView.setText(currTitle);
					}
					synthesizer.startSpeaking(nextText, synthesizerListener);
					previousText = currentText;
					currentText = nextText;
					currentIndex = currentIndex + 1;
					if (currentIndex == getCount() - 1) {
						nextText = null;
						previousButton.setVisibility(View.VISIBLE);
						nextButton.setVisibility(View.GONE);
					} else if (currentIndex > 0
							&& currentIndex < getCount() - 1) {
						loadDocContent(
								String.valueOf(docs.get(currentIndex + 1).docId),
								slotNext);
						previousButton.setVisibility(View.VISIBLE);
						nextButton.setVisibility(View.VISIBLE);
					}
				}

			} else if (error != null) {
				// Errors are only logged; currentIndex and the text fields stay as they were.
				Log.i(logTag, error.getPlainDescription(true));
			}
		}

		@Override
		public void onSpeakBegin() {
			playing = true;
			// Clearing completed means a later tap on play pauses and resumes rather than
			// restarting.
			completed = false;
			playButton.setImageResource(R.drawable.pop_stop_selector);
		}

		@Override
		public void onSpeakPaused() {
		}

		@Override
		public void onSpeakProgress(int percent, int beginPos, int endPos) {
			speakProgress = percent;
			// The reported percent is written straight to the seek bar.
			progressBar.setProgress(percent);
		}

		@Override
		public void onSpeakResumed() {

		}
	};

	/**
	 * Receives taps on a row's right panel along with that row's position.
	 */
	public void setItemClickListener(OnItemClickCallback itemClickListener) {
		this.itemClickListener = itemClickListener;
	}

	OnItemClickCallback itemClickListener = null;

	@Override
	public int getCount() {
		return docs.size();
	}

	@Override
	public Object getItem(int position) {
		return docs.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A new row is inflated and its child views cached in an ItemViewHolder only when
		// convertView is null; otherwise the cached holder is reused.
		ItemViewHolder holder = null;
		CollectDoc doc = docs.get(position);
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.sczx_swipe_item, parent, false);
			holder = new ItemViewHolder();
			holder.leftPanel = (LinearLayout) convertView
					.findViewById(R.id.item_left);
			holder.rightPanel = (RelativeLayout) convertView
					.findViewById(R.id.item_right);
			holder.titleText = (TextView) convertView
					.findViewById(R.id.tv_title);
			holder.timeText = (TextView) convertView.findViewById(R.id.tv_time);
			holder.contentText = (TextView) convertView
					.findViewById(R.id.tv_content);
			holder.rightIcon = (ImageView) convertView
					.findViewById(R.id.iv_showPop);
			holder.rightLabel = (TextView) convertView
					.findViewById(R.id.item_right_txt);
			convertView.setTag(holder);
		} else {
			holder = (ItemViewHolder) convertView.getTag();
		}

		// Listeners are replaced on every bind because a recycled row may now show a different
		// position.
		holder.rightIcon.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				playItem(position);
			}
		});

		// The left panel is laid out match-parent and the right panel exactly rightWidth pixels
		// wide, reapplied on every bind.
		LinearLayout.LayoutParams leftParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		holder.leftPanel.setLayoutParams(leftParams);

		LinearLayout.LayoutParams rightParams = new LinearLayout.LayoutParams(rightWidth,
				LinearLayout.LayoutParams.MATCH_PARENT);
		holder.rightPanel.setLayoutParams(rightParams);

		holder.rightPanel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (itemClickListener != null) {
					itemClickListener.onItemClick(v, position);
				}
				// The shared progress dialog is dismissed even when no listener is set.
				ProgressDialogHelper.getInstance().dismiss();
			}
		});

		holder.titleText.setText(doc.docTitle);
		holder.contentText.setText(doc.docBrief);
		if (doc.cDate != null) {
			String time = DateFormatter.formatDate(doc.cDate);
			holder.timeText.setText(time);
		} else {
			// Without a creation date the literal text null is shown.
			holder.timeText.setText("null");
		}
		return convertView;
	}

}
