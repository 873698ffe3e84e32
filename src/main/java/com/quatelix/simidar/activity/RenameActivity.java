/*
 * Lets the user change their nickname: the current name from UserPrefs is pre-filled, and
 * confirming sends the new name to the server. dealLogicAfterInitView uses the widgets that
 * initView looks up, so it needs initView to have run first. The server reply goes to
 * RenameResultCallback along with the submitted name.
 */
package com.quatelix.simidar.activity;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.quatelix.simidar.R;
import com.quatelix.simidar.net.HttpClient;
import com.quatelix.simidar.net.RequestParams;
import com.quatelix.simidar.parser.ReNameParser;
import com.quatelix.simidar.sps.UserPrefs;
import com.quatelix.simidar.util.StringUtils;

public class RenameActivity extends BaseActivity {
	
	/**
	 * 标题的返回键
	 */
	private ImageView backButton;
	/**
	 * 输入新昵称
	 */
	EditText nicknameInput;
	/**
	 * 确认
	 */
	private TextView confirmButton;
	UserPrefs prefs;
	private String userId;
	String currentNickname;
	@SuppressLint("HandlerLeak")
	Handler renameHandler=new RenameHandler(this);
	@Override
	public void setContentLayout() {
		setContentView(R.layout.rename);
	}
	@Override
	public void dealLogicBeforeInitView() {
		prefs=UserPrefs.getInstance(this);
		userId=prefs.getUserId();
		currentNickname=prefs.getNickname();
	}
	@Override
	public void dealLogicAfterInitView() {
		backButton.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
		
		nicknameInput.setText(currentNickname);
		nicknameInput.addTextChangedListener(new RenameTextWatcher(this));
	}
	@Override
	public void initView() {
		
		backButton=(ImageView)findViewById(R.id.title_goback);
		nicknameInput=(EditText)findViewById(R.id.et_nickname);
		confirmButton=(TextView)findViewById(R.id.tv_confirm);
		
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
		
		case R.id.tv_confirm:
			submitNickname();
			break;

		}
	}

	

	/**
	 * 
	 * 1.检查输入是否为空
	 * 2.向服务器发送更改请求
	 */
	private void submitNickname() {
		String nickname=nicknameInput.getText().toString().trim();
		
		// There are three outcomes. Blank input shows a prompt. A name equal to currentNickname
		// does nothing, with no request and no message. Otherwise the length check applies: for
		// example, "abcdefghi" (9 characters) is refused, while an 8-character name is sent.
		if (StringUtils.isEmpty(nickname)) {
			
			showToast("请输入新昵称");
		}else if(!nickname.equals(currentNickname)){
			//文字过长
			if (nickname.length()>8) {
				showToast("新昵称长度不能超过8位");
				
			}else {
				// 调用重命名接口
				String url = "http://app.service.example/note/admin/name_update.action";
				com.lidroid.xutils.d.f params = RequestParams.getInstance().buildNickname(userId, nickname);
				HttpClient.request(this, url,
						params, new ReNameParser(), new RenameResultCallback(this, nickname));
				
			}
			
		}
		
	}
	
	
}
