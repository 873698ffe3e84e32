/*
 * Sets a new password for the phone number passed in through the "phonenum" extra, using a
 * verification code the user types. A submit tap runs checkAndResetPassword, which checks the
 * fields in a fixed order and stops at the first problem with a toast. Only when every check
 * passes does resetPassword test the network and post the number, the password and the code. The
 * server checks the code itself.
 */
package com.quatelix.simidar.activity;

import android.os.Handler;
import android.view.View;
import android.widget.EditText;

import com.quatelix.simidar.R;
import com.quatelix.simidar.net.HttpClient;
import com.quatelix.simidar.net.RequestParams;
import com.quatelix.simidar.util.LogUtil;
import com.quatelix.simidar.util.NetworkUtil;
import com.quatelix.simidar.util.PasswordValidator;
import com.quatelix.simidar.util.StringUtils;

public class ResetPassActivity extends BaseActivity {
	
	
	private EditText codeInput;
	private EditText newPasswordInput;
	private EditText confirmPasswordInput;

	private String phoneNumber;
	Handler resetHandler=new ResetPassHandler(this);

	@Override
	public void setContentLayout() {
		setContentView(R.layout.aty_resetpass);
	}
	@Override
	public void dealLogicBeforeInitView() {
		phoneNumber=getIntent().getStringExtra("phonenum");
	}
	
	@Override
	public void dealLogicAfterInitView() {
	}
	
	@Override
	public void initView() {
		codeInput=(EditText)findViewById(R.id.aty_reset_yanzheng);
		newPasswordInput=(EditText)findViewById(R.id.aty_reset_password);
		confirmPasswordInput=(EditText)findViewById(R.id.aty_reset_passwordagain);
		
	}
	
	@Override
	public void DoWithSlidingRight() {
	}


	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.aty_reset_cancer:
			finishActivity();
			break;
		case R.id.aty_reset_submit:
			checkAndResetPassword();
			break;
		}
	}

	/**
	 * 
	 * 1.检查验证码,密码合法性,
	 * 2.调用找回密码接口
	 */
	private void checkAndResetPassword() {
		String newPassword=newPasswordInput.getText().toString().trim();
		String confirmPassword=confirmPasswordInput.getText().toString().trim();
		String verifyCode=codeInput.getText().toString().trim();
		
		//验证码为空
		if (StringUtils.isEmpty(verifyCode)) {
			showToast("请输入验证码");
			codeInput.requestFocus();
			
		}else if (StringUtils.isEmpty(newPassword)) {
			//新密码为空
			showToast("新密码不能为空");
			newPasswordInput.requestFocus();
			
		}else if (!PasswordValidator.isValidPassword(newPassword)) {
			showToast("请设置6到16个字符的密码");
			
		}else if (StringUtils.isEmpty(confirmPassword)) {
			//再次输入新密码为空
			showToast("请再次输入新密码");
			confirmPasswordInput.requestFocus();
			
		}else if (!newPassword.equals(confirmPassword)) {
			//两次密码不一致
			showToast("两次密码不一致");
			
		}else {
			//重設密碼
			resetPassword(phoneNumber,newPassword,verifyCode);
		}
		
		
	}
	
	
	private void resetPassword(String phoneNumber, String password, String verifyCode) {
		if(! NetworkUtil.isAvailable(this)){
			showNetWarningDialog();
		}else {
			//验证码由服务器核对
			LogUtil.log("新密码和验证码", "***"+"     "+verifyCode);
			
			String url = "http://app.service.example/note/admin/user_findpasswd.action";
			// phoneNumber is sent exactly as received from the intent, and is null if the extra
			// was missing.
			com.lidroid.xutils.d.f params = RequestParams.getInstance().buildResetPassword(phoneNumber, password, verifyCode);
			// No parser object is passed; ResetPassCallback receives this activity to act on the
			// reply.
			HttpClient.request(this, url,
					params, null, new ResetPassCallback(this));
			
		}
		
	}

}
