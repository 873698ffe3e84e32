/*
 * Collects feedback text and posts it to the server with the user id and a nickname read from
 * preferences. dealLogicAfterInitView attaches listeners to the widgets that initView looks up, so
 * initView must run first. submitFeedback validates the trimmed text and sends it, and
 * FeedbackCallback handles the reply.
 */
package com.quatelix.simidar.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.quatelix.simidar.R;
import com.quatelix.simidar.application.SoftApplication;
import com.quatelix.simidar.net.HttpClient;
import com.quatelix.simidar.net.RequestParams;
import com.quatelix.simidar.parser.CommonResultParser;
import com.quatelix.simidar.sps.UserPrefs;
import com.quatelix.simidar.util.StringUtils;

import java.util.regex.Pattern;

/**
 * @功能：<p>反馈</p>
 *
 */
public class ReplyActivity extends BaseActivity {


	/**
	 * 提交
	 */
	private TextView submitButton;
	/**
	 * 编辑内容
	 */
	EditText contentInput;
	/**
	 * 还剩多少字
	 */
	TextView textCountView;
	/**
	 * 标题的返回键
	 */
	private ImageView backButton;
	
	/**
	 * The limit is compared against the trimmed text. For example, 141 characters left after
	 * trimming are refused, while 140 are sent.
	 */
	int maxLength=140;
	
	boolean hasLimit;
	int counter;
	
	
	String draftText;
	private UserPrefs prefs;
	private String userId;
	private String nickname;

	private final String linkPatternText = "^([a-z]|[A-Z]|[0-9]|[\u2e80-\u9fff]){2,}|"
			+ "@(?:[\\w](?:[\\w-]*[\\w])?\\.)+[\\w](?:[\\w-]*[\\w])?|"
			+ "[wap.]{4}|[www.]{4}|[blog.]{5}|[bbs.]{4}|[.com]{4}|[.cn]{3}|[.net]{4}|[.org]{4}|[http://]{7}|[ftp://]{6}$";
	private Pattern linkPattern = Pattern.compile(linkPatternText);
	@Override
	public void setContentLayout() {
		setContentView(R.layout.feedback);
	}
	
	@Override
	public void dealLogicBeforeInitView() {
		prefs=UserPrefs.getInstance(this);
		userId=prefs.getUserId();
		nickname=prefs.getNickname();
	}
	
	@Override
	public void dealLogicAfterInitView() {
		backButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		contentInput.addTextChangedListener(new ReplyTextWatcher(this));
	}
	
	@Override
	public void initView() {
		backButton=(ImageView)findViewById(R.id.title_goback);
		contentInput=(EditText)findViewById(R.id.et_feedback_content);
		textCountView=(TextView)findViewById(R.id.tv_feedback_textNum);
		submitButton=(TextView)findViewById(R.id.btn_feedback_compelete);
		
	
	}
	
	@Override
	public void DoWithSlidingRight() {
	}
	

	/**
	 * 处理点击事件
	 */
	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.title_goback:
			finishActivity();
			break;
		case R.id.btn_feedback_compelete:
			submitFeedback();
			break;
		}
	}

	/**
	 * 提交反馈
	 * 1.若用户没有登陆,则使用默认昵称
	 * 2.检查编辑内容,超出限制,为空,显示提示,return
	 *
	 */
	private void submitFeedback() {
		// A signed-out user's nickname is replaced by the app-wide default before sending. A
		// signed-in user keeps the nickname read in dealLogicBeforeInitView.
		if (!app.isLogin()) {
			nickname=SoftApplication.getAppInfo().defaultNickname;
		}
		// Trimming comes first, so input that is only whitespace counts as empty.
		String content=contentInput.getText().toString().trim();
		if(StringUtils.isEmpty(content)){
			showToast("您未输入任何内容");
			
		}else {
			if(content.length()>maxLength){
				showToast("您输入的内容过长");
				
			}else {
			//提交反馈
					String url = "http://app.service.example/note/other/feedback.action";
					com.lidroid.xutils.d.f params = RequestParams.getInstance().buildUserContent(userId, nickname, content);
					HttpClient.request(this, url,
							params, new CommonResultParser(), new FeedbackCallback(this));
			}
		}
		
	}

	
}
