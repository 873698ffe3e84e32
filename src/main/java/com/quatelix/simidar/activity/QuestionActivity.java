/*
 * Builds a question from typed text, recorded voice clips and chosen images, then sends it all as
 * one multipart upload. Setup runs in a fixed order: dealLogicBeforeInitView reads the user's
 * prefs, configures the image loader and creates a 16 kHz mono 16-bit AudioRecord, then initView
 * finds the views, then dealLogicAfterInitView attaches listeners. Most listeners are helper
 * classes that call back into package-visible methods here. For recording, prepareRecordFiles
 * picks numbered raw and mp3 paths, startWritingAudio and convertRecording run the work on
 * background threads, and updateAudio records each finished clip in audioFiles and audioDurations.
 * Images live in the shared static GalleryData.paths, which submitQuestion reads together with the
 * clips.
 */
package com.quatelix.simidar.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.bitmap.BitmapCommonUtils;
import com.lidroid.xutils.BitmapUtils;
import com.quatelix.simidar.R;
import com.quatelix.simidar.been.FormFile;
import com.quatelix.simidar.been.ItemVoiceData;
import com.quatelix.simidar.gallery.GalleryData;
import com.quatelix.simidar.gallery.TestPicActivity;
import com.quatelix.simidar.sps.UserPrefs;
import com.quatelix.simidar.util.BitmapUtil;
import com.quatelix.simidar.util.FileUtil;
import com.quatelix.simidar.util.LogUtil;
import com.quatelix.simidar.util.StorageUtil;
import com.quatelix.simidar.util.StringUtils;
import com.quatelix.simidar.widget.MyGridView;
import com.quatelix.simidar.widget.MyListView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QuestionActivity extends BaseActivityNoSliding {
	private UserPrefs prefs;
	private String userId;
	private MyGridView imageGrid;
	private ImageView backButton, addButton;
	private EditText contentEdit;
	private TextView tipText;
	private MyListView voiceList;
	private CheckBox imgOnlyBox, soundOnlyBox;
	ImageView voiceButton;
	TextView submitText;
	ImageGridAdapter imageAdapter;
	VoiceListAdapter voiceAdapter;
	/** 录音文件用来保存和合成的语音录音集合 */
	List<File> audioFiles;
	/** 列表中显示的语音对象集合 */
	List<ItemVoiceData> voiceItems;
	/** 问题承载的信息 */
	private String questionText;
	/** 语音时长 */
	private HashMap<File, String> audioDurations = new HashMap<File, String>();
	/** 是否只显示图片而不播放声音 */
	boolean imgOnly, soundOnly;
	/** 拍照相关 */
	private StringBuilder imageDirBuilder;
	/**
	 * Set by takePhoto; when the camera returns RESULT_OK for request code 1, onActivityResult
	 * adds this path to GalleryData.paths.
	 */
	private File captureFile;
	private String captureFileName;
	private String captureFilePath;

	private int screenWidth;
	/**
	 * Static flag: true from dealLogicBeforeInitView until onDestroy, so other code can see
	 * whether this screen is alive.
	 */
	public static boolean isActive;
	boolean isConverting;

	// 播放录音相关的成员变量
	private SoundPool soundPool;
	/**
	 * Id returned by SoundPool.load for the clip now loaded; loadSound stops it before releasing
	 * the old pool.
	 */
	int soundId = 1;
	boolean isVoicePlaying = false;
	/**
	 * Ratio of the current to the maximum music stream volume, e.g. 6 of 15 gives 0.4.
	 */
	float soundVolume;
	// 播放线程
	Thread playThread;
	ImageView currentVoiceIcon;
	// 播放动画
	AnimationDrawable voiceAnimation;
	/** Android系统自带录音相关变量 */
	String rawPath, mp3Path;
	/**
	 * Stays null when AudioRecord.getMinBufferSize reports an error, which is why onDestroy checks
	 * it before release.
	 */
	AudioRecord audioRecord;
	Thread writeThread;
	int durationSec;
	short audioBuffer[];
	boolean isRecording;
	boolean isPressing;
	long startTime, endTime;
	// 触摸起始位置
	float moveDistance, startY;
	/**
	 * Set true just before the upload thread starts; while true, dispatchTouchEvent swallows every
	 * touch.
	 */
	boolean isUploading;
	/**
	 * Static, so numbering continues across instances in one process; nextSequence pre-increments
	 * it, so the first value is 1.
	 */
	private static int sequence = 0;
	public static final String AUDIO_DIR = Environment
			.getExternalStorageDirectory().getPath() + "/Simidar/Audio/";
	/**
	 * Static index shared by all instances; the first recording uses 1.raw and 1.mp3, the next
	 * uses 2.
	 */
	private static int recordFileIndex = 1;

	// 图像缩略图和大图宽度
	int thumbWidth, largeWidth;

	// 对话框
	Dialog audioDialog, imageSourceDialog, animDialog;
	private ImageView animImage = null;
	/** 动画加载 */
	private Animation rotateAnimation;
	private LinearInterpolator interpolator;

	private Thread uploadThread;
	public static BitmapUtils imageLoader;

	// 昵称和手机号码
	String nickname, userPhone;
	// 头像地址和本地头像路径
	String imageUrl, imagePath;

	@SuppressLint("HandlerLeak")
	Handler handler = new QuestionMessageHandler(this);

	@Override
	public void setContentLayout() {
		setContentView(R.layout.question);
	}

	@Override
	public void dealLogicBeforeInitView() {
		isActive = true;
		prefs = UserPrefs.getInstance(this);
		userPhone = prefs.getPhone();
		nickname = prefs.getNickname();
		imageUrl = prefs.getAvatarUrl();
		imagePath = prefs.getPortraitPath();
		imageDirBuilder = new StringBuilder(Environment
				.getExternalStorageDirectory().getAbsolutePath())
				.append("/Simidar/Image/");
		userId = prefs.getUserId();
		screenWidth = getScreenWidth();
		// Integer division happens before the multiply, so a 1080 px screen gives a thumb width of
		// 216 and a large width of 648.
		thumbWidth = screenWidth / 5;
		largeWidth = screenWidth / 5 * 3;
		audioFiles = new ArrayList<File>();
		voiceItems = new ArrayList<ItemVoiceData>();
		// Static and public so adapters can reach it; the default head icon shows both while
		// loading and on failure, and RGB_565 halves memory per pixel compared with ARGB_8888.
		imageLoader = new BitmapUtils(this);
		imageLoader.configDefaultLoadingImage(R.drawable.icon_default_head);
		imageLoader.configDefaultLoadFailedImage(R.drawable.icon_default_head);
		imageLoader.configDefaultBitmapConfig(Bitmap.Config.RGB_565);
		imageLoader.configDefaultBitmapMaxSize(BitmapCommonUtils.getScreenSize(this).scaleDown(3));
		// The recorder is created here, before any view exists, so it is ready when the record
		// dialog is first used.
		initRecorder();

		rotateAnimation = AnimationUtils.loadAnimation(this, R.anim.rotate);
		interpolator = new LinearInterpolator();
		// The linear interpolator makes the spinner in showAnimDialog turn at a constant speed.
		rotateAnimation.setInterpolator(interpolator);
	}

	@Override
	public void initView() {
		backButton = (ImageView) findViewById(R.id.title_goback);
		contentEdit = (EditText) findViewById(R.id.et_content);
		voiceButton = (ImageView) findViewById(R.id.iv_voice);
		addButton = (ImageView) findViewById(R.id.iv_add);
		tipText = (TextView) findViewById(R.id.tv_tip);
		imageGrid = (MyGridView) findViewById(R.id.gv_images);
		submitText = (TextView) findViewById(R.id.submit);
		voiceList = (MyListView) findViewById(R.id.lv_voice);
		imgOnlyBox = (CheckBox) findViewById(R.id.cb_imgonly);
		soundOnlyBox = (CheckBox) findViewById(R.id.cb_soundonly);
	}

	@Override
	public void dealLogicAfterInitView() {
		backButton.setOnClickListener(this);
		voiceButton.setOnClickListener(this);
		addButton.setOnClickListener(this);
		submitText.setOnClickListener(this);
		// 设置图片包含或不包含声音监听
		imgOnlyBox.setOnCheckedChangeListener(new QuestionImgOnlyCheckedListener(this));
		// 设置声音包含或不包含图片监听
		soundOnlyBox.setOnCheckedChangeListener(new QuestionSoundOnlyCheckedListener(this));
		// 设置图片列表
		imageAdapter = new ImageGridAdapter(this, this);
		imageGrid.setAdapter(imageAdapter);
		imageGrid.setOnItemClickListener(new QuestionGridItemClickListener(this));
		// 设置录音列表
		voiceAdapter = new VoiceListAdapter(this);
		voiceList.setAdapter(voiceAdapter);
		voiceList.setOnItemClickListener(new QuestionVoiceItemClickListener(this));
	}

	/**
	 * Returning true consumes the event, so no view reacts while an upload runs; the toast fires
	 * for each event (down, move and up alike).
	 */
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (isUploading) {
			showToast("问题正在上传中");
			return true;
		} else {
			return super.dispatchTouchEvent(ev);
		}
	}

	public void initRecorder() {
		// getMinBufferSize returns a byte count, or a negative error code; audioBuffer gets that
		// many shorts, i.e. twice the bytes, e.g. 1280 shorts for a 1280-byte minimum.
		int bufferSize = AudioRecord.getMinBufferSize(16000,
				AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
		if (bufferSize > 0) {
			audioBuffer = new short[bufferSize];
			audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC,
					16000, AudioFormat.CHANNEL_IN_MONO,
					AudioFormat.ENCODING_PCM_16BIT, bufferSize);

		} else {
			LogUtil.d("QuestionActivity", "mRecorder初始化失败");
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 1 is the one takePhoto uses; the returned Intent is ignored because the
		// camera writes straight to the EXTRA_OUTPUT file, and onResume runs afterwards to show
		// the grid.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			// 拍照之后返回
			case 1:
				LogUtil.d("QuestionActivity", "tempFile=" + captureFilePath);
				GalleryData.paths.add(captureFilePath);
				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.title_goback://提交页返回
			finishActivity();
			break;
		case R.id.submit:// 提交问题
			// The spinner is shown first; submitQuestion dismisses it itself when validation
			// fails.
			showAnimDialog();
			submitQuestion();
			break;
		case R.id.cb_imgonly:// 只显示图片
			imgOnly = (imgOnly ? false : true);
			break;
		case R.id.cb_soundonly:// 只显示声音
			soundOnly = (soundOnly ? false : true);
			break;
		case R.id.iv_voice:// 语音按钮被点击
			showAudioDialog();
			break;
		case R.id.iv_add://图片添加按钮点击
			showImageSourceDialog();
			break;
		case R.id.imgbtn_close://语音输入对话框关闭
			audioDialog.dismiss();
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		isActive = false;
		// Clearing the shared gallery lists means the next instance of this screen starts with no
		// selected images.
		GalleryData.paths.clear();
		GalleryData.cachePaths.clear();
		if (audioRecord != null) {
			audioRecord.release();
		}
		if (soundPool != null) {
			soundPool.release();
		}
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		// The grid appears only when at least one image is selected; otherwise the add button and
		// tip take its place.
		if (GalleryData.paths.size() > 0) {
			addButton.setVisibility(View.GONE);
			tipText.setVisibility(View.GONE);
			imageGrid.setVisibility(View.VISIBLE);
			LogUtil.d("QuestionActivity", "onResume>>选中的图片数量大于0  " + GalleryData.paths.size());
		} else {
			addButton.setVisibility(View.VISIBLE);
			tipText.setVisibility(View.VISIBLE);
			imageGrid.setVisibility(View.GONE);
			LogUtil.d("QuestionActivity", "onResume>>选中的图片数量  " + GalleryData.paths.size());
		}
		// On every resume the grid adapter is emptied and QuestionCompressRunnable is started on a
		// fresh thread.
		imageAdapter.clearImages();
		Thread thread = new Thread(new QuestionCompressRunnable(this));
		thread.start();
		super.onResume();
	}

	// 播放时长
	long playStartTime = 0;

	/**
	 * 加载声音并开始播放
	 * 
	 * @param path
	 * @param duration
	 */
	public void loadSound(String path, int duration) {

		// Only one pool exists at a time: the old one is stopped and released, and the playing
		// flag and thread are reset before a new clip loads.
		if (soundPool != null) {
			soundPool.stop(soundId);
			soundPool.release();
			isVoicePlaying = false;
			playThread = null;
		}
		AudioManager audioManager = (AudioManager) this
				.getSystemService(Context.AUDIO_SERVICE);
		float audioCurrentVolumn;
		audioCurrentVolumn = audioManager
				.getStreamVolume(AudioManager.STREAM_MUSIC);
		soundVolume = audioCurrentVolumn
				/ audioManager
						.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		// Loading is asynchronous, so playback is left to the load-complete listener, which
		// receives the clip duration.
		soundPool = new SoundPool(3, AudioManager.STREAM_MUSIC, 5);

		soundId = soundPool.load(path, 1);
		soundPool.setOnLoadCompleteListener(new QuestionRecordSoundLoadListener(this, duration));
	}

	/** 合成显示到录音列表中去 */
	final void updateAudio(int tag, int duration) {
		LogUtil.d("更新", ">>>>>updateAudio    tag==========" + tag);
		// Reads the current mp3Path field, so it must run before prepareRecordFiles moves the
		// paths on to the next recording.
		File audioFile = new File(mp3Path);
		for (int i = 0; i < voiceItems.size(); i++) {
			// Replaces, in place, each list item that has def false and a TAG equal to tag with a
			// finished item that holds the mp3 file and duration.
			if (!voiceItems.get(i).def && voiceItems.get(i).TAG == tag) {
				LogUtil.d("QuestionActivity", "tag================" + tag);
				voiceItems.remove(i);
				voiceItems.add(
						i,
						new ItemVoiceData(tag, true, audioFile, duration));
				LogUtil.d("QuestionActivity", "++++++++++++++++++++++");
			}
		}
		voiceAdapter.notifyDataSetChanged();

		// The clip and its duration are stored even when no list item matched.
		audioFiles.add(audioFile);
		audioDurations.put(audioFile, String.valueOf(duration));
	}

	/**
	 * 转化为mp3格式文件
	 * 
	 * @param tag
	 */
	void convertRecording(int tag, int time) {
		// Does nothing while recording is still in progress.
		if (isRecording)
			return;
		LogUtil.d("格式转换中", ">>>>>turn2Mp3    tag==========" + tag);
		File rawFile = new File(rawPath);
		if (!rawFile.exists()) {
			LogUtil.d("转化成mp3", "失败，源文件不存在");
			// A missing raw file is reported to the handler as what 4, with the tag in arg1 and
			// the time in arg2.
			Message msg = new Message();
			msg.arg1 = tag;
			msg.arg2 = time;
			msg.what = 4;
			handler.sendMessage(msg);
			return;
		}
		Thread thread = new RawToMp3Thread(this, tag, time);
		thread.start();
	}

	void startWritingAudio(File file) {
		writeThread = new Thread(new AudioWriteRunnable(this, file));
		writeThread.start();
	}

	private void showAudioDialog() {
		hideKeyboard(this);
		// The dialog is built once and reused; the close button goes to onClickEvent, and touches
		// on the record image go to RecordButtonTouchListener, which updates the time text.
		if (audioDialog == null) {
			audioDialog = new Dialog(this, R.style.Theme_dialog);
			audioDialog.setContentView(R.layout.audio_dialog);
			WindowManager.LayoutParams wl = audioDialog.getWindow()
					.getAttributes();
			wl.width = LayoutParams.MATCH_PARENT;
			wl.dimAmount = 0.1f;
			audioDialog.getWindow().setAttributes(wl);
			audioDialog.getWindow().addFlags(
					WindowManager.LayoutParams.FLAG_DIM_BEHIND);
			ImageButton closeButton = (ImageButton) audioDialog
					.findViewById(R.id.imgbtn_close);
			TextView timeText = (TextView) audioDialog.findViewById(R.id.tv_ts);
			ImageView audioImage = (ImageView) audioDialog
					.findViewById(R.id.iv_audio);
			closeButton.setOnClickListener(this);
			audioImage.setOnTouchListener(new RecordButtonTouchListener(this, timeText, audioImage));
		}

		audioDialog.getWindow().setGravity(Gravity.BOTTOM);
		audioDialog.show();
	}

	final void showImageSourceDialog() {
		// Built once, full width and shown at the bottom; camera, gallery and cancel each get
		// their own helper listener.
		if (imageSourceDialog == null) {
			imageSourceDialog = new Dialog(this, R.style.Theme_dialog);
			imageSourceDialog.setContentView(R.layout.item_popupwindows);
			WindowManager.LayoutParams wl = imageSourceDialog.getWindow()
					.getAttributes();
			wl.width = LayoutParams.MATCH_PARENT;
			wl.dimAmount = 0.1f;
			imageSourceDialog.getWindow().setAttributes(wl);
			imageSourceDialog.getWindow().addFlags(
					WindowManager.LayoutParams.FLAG_DIM_BEHIND);
			Button cameraButton = (Button) imageSourceDialog
					.findViewById(R.id.item_popupwindows_camera);
			Button photoButton = (Button) imageSourceDialog
					.findViewById(R.id.item_popupwindows_Photo);
			Button cancelButton = (Button) imageSourceDialog
					.findViewById(R.id.item_popupwindows_cancel);
			cameraButton.setOnClickListener(new QuestionCameraClickListener(this));
			photoButton.setOnClickListener(new QuestionPhotoClickListener(this));
			cancelButton.setOnClickListener(new QuestionDialogDismissListener(this));
		}
		imageSourceDialog.getWindow().setGravity(Gravity.BOTTOM);
		imageSourceDialog.show();
	}

	private void showAnimDialog() {
		if (animDialog == null) {
			animDialog = new Dialog(this, R.style.Theme_dialog);
			animDialog.setContentView(R.layout.anim_dialog);
			animImage = (ImageView) animDialog.findViewById(R.id.iv_tw_quan);
			animImage.setImageResource(R.drawable.img_tw_quan);
			WindowManager.LayoutParams wl = animDialog.getWindow()
					.getAttributes();
			wl.width = LayoutParams.MATCH_PARENT;
			wl.dimAmount = 0.3f;
			animDialog.getWindow().setAttributes(wl);
			animDialog.getWindow().addFlags(
					WindowManager.LayoutParams.FLAG_DIM_BEHIND);
			// Touching outside cannot dismiss the spinner; the rotation restarts on every show.
			animDialog.setCanceledOnTouchOutside(false);
		}
		animImage.startAnimation(rotateAnimation);
		animDialog.getWindow().setGravity(Gravity.CENTER);
		animDialog.show();
	}

	/** 压缩加入问题中的所有图片 */
	final void compressImages() {
		File jpg;
		for (int i = 0; i < GalleryData.paths.size(); i++) {
			jpg = new File(GalleryData.paths.get(i));
			LogUtil.d(
					"压缩前",
					jpg.getPath()
							+ "    "
							+ FileUtil.formatSize(GalleryData.paths.get(i), 2));
			Bitmap bm = BitmapUtil.decodeFile(GalleryData.paths.get(i));
			if (bm != null) {
				BitmapUtil.saveBitmap(bm, jpg);
			}
			LogUtil.d(
					"压缩后",
					jpg.getPath()
							+ "    "
							+ FileUtil.formatSize(GalleryData.paths.get(i), 2));
		}
	}

	/** 提交问题 */
	private void submitQuestion() {
	    questionText = contentEdit.getText().toString().trim();
	    int audioCount = audioFiles.size();
	    int imageCount = GalleryData.paths.size();
		// A question needs either non-empty trimmed text or at least one clip, and at most three
		// clips.
		if (!StringUtils.isEmpty(questionText) || audioCount != 0) {
			if (audioCount <= 3) {
				List<FormFile> formFileList = new ArrayList<FormFile>();
				// 表单
				Map<String, String> formTextMap = new HashMap<String, String>();
				String audios = "";
				for (int i = 0; i < audioFiles.size(); i++) {
					// Durations are joined in clip order and the trailing comma is cut, e.g. 5 and
					// 12 give "5,12," and then "5,12".
					audios += audioDurations.get(audioFiles.get(i)) + ",";
				}
				if (!StringUtils.isEmpty(audios)) {
					audios = audios.substring(0, audios.length() - 1);
				}

				formTextMap.put("userId", userId);
				formTextMap.put("qcontent", questionText);
				formTextMap.put("contentflag", "0");
				// A flag is "0" when its only-box is set and "1" otherwise.
				formTextMap.put("audioflag", (soundOnly ? "0" : "1"));
				formTextMap.put("imgflag", (imgOnly ? "0" : "1"));
				if (!StringUtils.isEmpty(audios)) {
					formTextMap.put("audiolength", audios);
				}
				formTextMap.put("qplatform", "1");

				for (int i = 0; i < audioCount; i++) {
					formFileList.add(new FormFile(audioFiles.get(i).getName(),
							audioFiles.get(i), "upload", "audio/mp3"));
				}
				for (int i = 0; i < imageCount; i++) {
					// Timestamp names have one-second resolution, so an index suffix keeps the
					// image names apart, e.g. _0.jpg and _1.jpg.
					formFileList.add(new FormFile(createImageFileName().replace(".jpg", "_" + i + ".jpg"),
							new File(GalleryData.paths.get(i)), "upload", "image/jpeg"));
				}
	
				UploadTask task = new UploadTask(
						this,
						"http://app.service.example/note/quest/newquest.action",
						formTextMap, formFileList);
				uploadThread = new Thread(task);
				LogUtil.d("QuestionActivity",
						"http://app.service.example/note/quest/newquest.action");
				LogUtil.d("QuestionActivity", formTextMap.toString());
				try {
					// The thread starts only if no upload is already running.
					if (!isUploading) {
						isUploading = true;
						uploadThread.start();
					}
				} catch (Exception e1) {
					e1.printStackTrace();
				}
			} else {
				showToast("最多发送三条语音");
				animDialog.dismiss();
			}
		} else {
			showToast("请填写问题或者录制有效语音");
			animDialog.dismiss();
		}

	}

	/** 获得一个唯一编号 */
	final int nextSequence() {
		return ++sequence;
	}

	/** 准备录音的文件 */
	final boolean prepareRecordFiles() {
		// The index is used up even when no SD card is present; in that case the method returns
		// false. Index 3 gives 3.raw and 3.mp3, and only the parent directory is created.
		int i = recordFileIndex++;
		rawPath = AUDIO_DIR + String.valueOf(i) + ".raw";
		mp3Path = AUDIO_DIR + String.valueOf(i) + ".mp3";

		boolean ret = false;

		if (StorageUtil.isSdCardAvailable()) {
			File prepareFile = new File(rawPath);
			if (!prepareFile.getParentFile().exists()) {
				prepareFile.getParentFile().mkdirs();
			}
			ret = true;
		}
		return ret;
	}

	/** 拍照 */
	final void takePhoto() {
		captureFileName = createImageFileName();
		captureFilePath = imageDirBuilder.toString() + captureFileName;
		captureFile = new File(captureFilePath);
		// The camera writes the full image to captureFile; onActivityResult matches request code
		// 1.
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(captureFile));
		startActivityForResult(intent, 1);
	}

	final void openPicker() {
		if (!StorageUtil.isSdCardAvailable()) {
			showToast("请插入sd卡");
		} else {
			startActivity(new Intent(this, TestPicActivity.class));
		}
	}

	private String createImageFileName() {
		// Gives IMG_ followed by the date and the time to the second, ending in .jpg.
		Date date = new Date(System.currentTimeMillis());
		SimpleDateFormat format = new SimpleDateFormat(
				"'IMG'_yyyyMMdd_HHmmss");
		String timeString = format.format(date);
		return timeString + ".jpg";
	}

	final void openSucceedPage() {
		Intent intent = new Intent();
		// The trimmed question text goes to the success page as "str", and finish takes this form
		// off the back stack.
		intent.putExtra("str", questionText);
		intent.setClass(getApplicationContext(), PoseSucceedActivity.class);
		startActivity(intent);

		overridePendingTransition(
				R.anim.in_from_right, R.anim.out_to_left);
		finish();
	}
}
