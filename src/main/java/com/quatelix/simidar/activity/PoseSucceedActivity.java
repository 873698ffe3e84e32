/*
 * Shown after a question has been submitted: it shows a confirmation line and looks up questions
 * similar to the submitted text. dealLogicBeforeInitView takes the question text from the "str"
 * intent extra, reads the user id and configures an image loader; dealLogicAfterInitView, which
 * needs the views bound in initView, styles the message and sends the similarity request. The
 * parsed reply goes to PoseSucceedDataCallback, and refreshSimilarQuestions redraws from the notes
 * field, which the adapter built from this activity is given access to. Tapping a result opens its
 * question detail screen through the static openQuestDetail bridge.
 */
package com.quatelix.simidar.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapCommonUtils;
import com.quatelix.simidar.R;
import com.quatelix.simidar.been.Note;
import com.quatelix.simidar.net.HttpClient;
import com.quatelix.simidar.net.RequestParams;
import com.quatelix.simidar.parser.SimilarParser;
import com.quatelix.simidar.sps.UserPrefs;

import java.util.List;

public class PoseSucceedActivity extends BaseActivity {
	/**
	 * An instance field configured in dealLogicBeforeInitView, with the default head icon for both
	 * loading and failure.
	 */
	public BitmapUtils bitmapUtils;
	private UserPrefs userStore;
	private ImageView goBackButton;
	private ImageView portrait;
	private TextView noResultText;
	private TextView succeedText;
	private LinearLayout listLayout;
    private ListView listView;
    private PoseSucceedAdapter similarAdapter;
	private String content;
	/**
	 * Filled outside this file before refreshSimilarQuestions runs, which reads its size and so
	 * needs it non-null.
	 */
	List<Note> notes;
    private final int initialState=0;
	private String userId;

	@SuppressLint("HandlerLeak")
	Handler poseSucceedHandler = new PoseSucceedHandler(this);
	
	
	/**
	 * 打开提问详情
	 */
	private void openQuestDetail(int qid) {
		Intent intent = new Intent();
		intent.putExtra("from", "PoseSucceedActivity");
		// The question id is sent as a string extra alongside the name of the opening screen.
		intent.putExtra("qid", String.valueOf(qid));
		intent.setClass(this, QuestDetailActivity.class);
		startActivity(intent);
		overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}

	/**
	 * 供辅助类打开提问详情
	 */
	static void openQuestDetail(PoseSucceedActivity activity, int qid) {
		activity.openQuestDetail(qid);
	}
	
	/**
	 * 请求相似问题
	 */
	private void loadSimilarQuestions() {
		String url = "http://app.unbank.info/note/doc/likethisquestion.action";		
		// Sends both the user id and the submitted question text, so the search is based on
		// exactly what was asked.
		HttpClient.request(this, url, RequestParams.getInstance().buildQuestionContent(userId, content), new SimilarParser(),new PoseSucceedDataCallback(this));
	}

	/**
	 * 刷新讨论信息列表
	 */
	final void refreshSimilarQuestions() {
		// The adapter is built only once, from this activity; later calls just notify it so it
		// rereads the current data.
		if (similarAdapter == null) {
			similarAdapter = new PoseSucceedAdapter(this); 		
			listView.setAdapter(similarAdapter);						
		} else {
			similarAdapter.notifyDataSetChanged();
		}
		// Only a non-empty result changes visibility, showing the list and hiding the no-result
		// text; an empty one leaves the layout as it was.
		if (notes.size()>0) {
			// 显示列表
			listLayout.setVisibility(View.VISIBLE);
			noResultText.setVisibility(View.GONE);
		}
	}
	@Override
	public void DoWithSlidingRight() {

	}

	@Override
	public void dealLogicAfterInitView() {
		goBackButton.setOnClickListener(this);
		listView.setOnItemClickListener(new PoseSucceedItemClickListener(this));
		SpannableString ss = new SpannableString("专家回复后会立刻通知您,请在"+"\"我的\""+"里查看");	
		// Both bounds come from the first match of the two-character word in the text, here 15 and
		// 17, so the concatenated text and this literal must stay identical or the colored range
		// shifts.
		int foregroundStyleStart = "专家回复后会立刻通知您,请在\"我的\"里查看".indexOf("我的");
		int foregroundStyleEnd = "专家回复后会立刻通知您,请在\"我的\"里查看".indexOf("我的") + "我的". length();
		// Exclusive on both ends, so text later inserted at either edge of the word does not take
		// on its color.
		ss.setSpan(new ForegroundColorSpan(Color.parseColor("#bc741f")), foregroundStyleStart, foregroundStyleEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		succeedText.setText(ss);
		loadSimilarQuestions();
	}

	
	/**
	 * 获取提问内容和用户id，配置头像加载
	 */
	@Override
	public void dealLogicBeforeInitView() {
		
		content=getIntent().getStringExtra("str");
		userStore = UserPrefs.getInstance(this);	
		userId = userStore.getUserId();
		
		bitmapUtils = new BitmapUtils(this);
		bitmapUtils.configDefaultLoadingImage(R.drawable.icon_default_head);
		bitmapUtils.configDefaultLoadFailedImage(R.drawable.icon_default_head);
		bitmapUtils.configDefaultBitmapConfig(Bitmap.Config.RGB_565);
		// RGB_565 halves per-pixel memory compared with four-byte formats, and the cap is one
		// third of the screen size in each dimension.
		bitmapUtils.configDefaultBitmapMaxSize(BitmapCommonUtils.getScreenSize(this).scaleDown(3));

	}

	@Override
	public void initView() {
		goBackButton=(ImageView) findViewById(R.id.title_goback);
		portrait = (ImageView) findViewById(R.id.iv_portrait);
		listLayout = (LinearLayout) findViewById(R.id.ll_lv);
		noResultText =(TextView) findViewById(R.id.tv_noresult);//无相似结果的提示语
		succeedText = (TextView) findViewById(R.id.tv_succeed);//成功提示语
		listView=(ListView) findViewById(R.id.lv_data);
	}

	@Override
	public void onClickEvent(View view) {
		switch (view.getId()) {
		case R.id.title_goback:
			finishActivity();
			break;
		default:
			break;
		}

	}

	@Override
	public void setContentLayout() {
		setContentView(R.layout.pose_succeed);	
	}

}
