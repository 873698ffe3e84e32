/*
 * Runs the sign-up screen, where the user enters a phone number, a password and an SMS
 * verification code, and must tick the agreement box before registration is sent. Taps arrive in
 * onClickEvent, which does one of four things: asks the server to text a code, validates the form
 * and posts the registration, returns to login, or opens the agreement page. Server replies go to
 * separate callback objects that are each given this activity. login is package-private, so other
 * classes in this package can call it.
 */
package com.quatelix.simidar.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.quatelix.simidar.R;
import com.quatelix.simidar.net.HttpClient;
import com.quatelix.simidar.net.RequestParams;
import com.quatelix.simidar.parser.LoginParser;
import com.quatelix.simidar.parser.RegistParser;
import com.quatelix.simidar.sps.UserPrefs;
import com.quatelix.simidar.util.LogUtil;
import com.quatelix.simidar.util.NetworkUtil;
import com.quatelix.simidar.util.PasswordValidator;
import com.quatelix.simidar.util.StringUtils;

/**
 * 注册类
 * @功能:<p>
 * 1.输入注册信息
 * </p>
 */
@SuppressLint("SimpleDateFormat")
public class RegistActivity extends BaseActivity {
	//标志位，标志已经初始化完成
	private boolean initialized;
	//是否自动登录
	private boolean autoLogin;
	private String action;
	private CheckBox agreeCheckBox;
	String tag="RegistActivity";

	private String userId;
	String pendingAccount;
	private String savedPwd;

	UserPrefs prefs;
	/**
	 * Code type of the last verification-code request; requestAuthCode stores it before sending,
	 * and this screen only ever passes "0".
	 */
	private String codeType;

	Handler registHandler = new RegistMessageHandler(this);
	private EditText authCodeInput;

	@Override
	public void dealLogicBeforeInitView() {
		prefs = UserPrefs.getInstance(getApplicationContext());
		autoLogin = prefs.isAutoLogin();

		Intent intent = getIntent();
		// getStringExtra returns null for any extra the launching intent did not set, so action,
		// userId and savedPwd can each be null.
		action = intent.getStringExtra("action");
		userId=intent.getStringExtra("userId");
		savedPwd=intent.getStringExtra("pwd");
	}

	private TextView titleView;
	EditText phoneInput;
	EditText passwordInput;
	TextView getCodeView;
	TextView countdownView;
	TextView registerButton;
	String passwordText;
	TextView noticeView;
	
	@Override
	public void initView() {
		titleView = (TextView) findViewById(R.id.tv_title);
		phoneInput = (EditText) findViewById(R.id.et_regist_phonenum);
		noticeView = (TextView) findViewById(R.id.regist_notice);

		phoneInput.addTextChangedListener(new RegistPhoneWatcher(this));
		
		passwordInput = (EditText) findViewById(R.id.et_regist_password);
		passwordInput.addTextChangedListener(new RegistPasswordWatcher(this));

		authCodeInput = (EditText) findViewById(R.id.et_regist_authcode);

		countdownView = (TextView) findViewById(R.id.tv_regist_countdown);

		getCodeView = (TextView) findViewById(R.id.imgbtn_regist_get_authcode);

		registerButton = (TextView) findViewById(R.id.btn_regist_reg);
		agreeCheckBox = (CheckBox) findViewById(R.id.cb_regist_agree);
		agreeCheckBox.setOnCheckedChangeListener(new RegistCheckListener(this));

		// Set only after every view lookup and listener registration above has finished.
		initialized = true;
	}
	@Override
	public void dealLogicAfterInitView() {
	}
	
	@Override
	public void DoWithSlidingRight() {
	}
	

	/**
	 * 处理点击事件
	 * @param v
	 */
	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.reg_cancer:
			backToLogin();
			break;
		case R.id.imgbtn_regist_get_authcode:// 获取验证码
			requestAuthCode("0");

			break;
		case R.id.btn_regist_reg:
			register();
			break;
		case R.id.tv_regist_agreement:
			goToAgreement();
			break;
		}
	}
	
	
	/**
	 * 请求发送验证码
	 */

	private void requestAuthCode(String type) {
		// Only trimmed here: no emptiness or format check runs before the code request, unlike in
		// register.
		String phoneNum = phoneInput.getText().toString().trim();
		
		this.codeType=type;
		
		
		sendAuthCodeRequest(phoneNum,codeType);

	}

	private void sendAuthCodeRequest(String phoneNum,String type) {
		String url = "http://app.service.example/note/admin/user_code.action";
		// No parser object is passed for this request; SmsCodeCallback receives this activity so
		// it can act on the reply.
		com.lidroid.xutils.d.f params = RequestParams.getInstance(). buildPhoneCodeType(phoneNum,  type);
		HttpClient.request(this, url,params, null,
				new SmsCodeCallback(this));
	}

	/**
	 * 检查注册信息的合法性 参数错误,显示提示; 参数正确,调用注册接口
	 */
	private void register() {
		// The agreement box is checked before any field is read, so an unticked box hides every
		// other validation message.
		if(!agreeCheckBox.isChecked()){
			showToast("未同意《用户服务协议》");
			
		}else {
			String phoneNum = phoneInput.getText().toString().trim();
			 // Kept in a field rather than a local, so the last submitted password remains
			 // readable after this method returns.
			 passwordText = passwordInput.getText().toString().trim();
			String verifyNum = authCodeInput.getText().toString().trim();
			
			//手机号为空
			if(StringUtils.isEmpty(phoneNum)){
				showToast("手机号不能为空");
				phoneInput.requestFocus();
			}else if (StringUtils.isEmpty(passwordText)) {//密码为空
				showToast("密码不能为空");
				passwordInput.requestFocus();
			}else if (StringUtils.isEmpty(verifyNum)) {//验证码为空
				showToast("激活码未填写");
				authCodeInput.requestFocus();
			}else if (!PasswordValidator.isValidPhone(phoneNum)) {
				// 2.确认账号符合 用户名规则,即手机号码
				showToast("请输入正确的手机号");
			}else if (!PasswordValidator.isValidPassword(passwordText)) {
				// 3.确认密码符合 密码规则
				showToast("请设置6到16个字符的密码");
				passwordInput.requestFocus();
			}else {
				
				LogUtil.log("獲得password和验证码", "***"+ "   "+verifyNum);
		
				// Network availability is tested only after every field has passed.
				if (!NetworkUtil.isAvailable(this)) {
					showNetWarningDialog();
				} else {
					String url = "http://app.service.example/note/admin/user_register.action";
					com.lidroid.xutils.d.f params = RequestParams.getInstance(). buildRegister("0",phoneNum, passwordText, verifyNum);
					// The phone number travels with the callback, so the reply handler knows which
					// account was registered.
					HttpClient.request(this, url,
							params, new RegistParser(), new RegistResultCallback(this, phoneNum));
				}
				
				
			}
		}
	}
	
	
	
	final void login(String username, String password) {
		// Sends the given credentials and hands both of them to LoginCallback along with the
		// parsed reply.
		if(!NetworkUtil.isAvailable(this)){
			showNetWarningDialog();
		}else {
			String url = "http://app.service.example/note/admin/login.action";
			com.lidroid.xutils.d.f params = RequestParams.getInstance().buildLogin(username, password);
			HttpClient.request(this, url,
					params, new LoginParser(), new LoginCallback(this, username, password));
		}
	}
	
	
	
	/**
	 * 返回登录界面
	 */
	private void backToLogin() {

		Intent intent = new Intent(RegistActivity.this,LoginActivity.class);
		startActivity(intent);

		// This activity is finished after the login screen starts, so Back from login does not
		// return here; the left-in/right-out animation marks a backward move.
		RegistActivity.this.finish();
		overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);

	}

	
	/**
	 * 跳转服务协议界面
	 */
	private void goToAgreement() {
		Intent intent = new Intent(RegistActivity.this,AgreementActivity.class);
		// This activity is not finished, so Back from the agreement page returns to the partly
		// filled form.
		startActivity(intent);
		overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);

	}

	@Override
	public void setContentLayout() {
		setContentView(R.layout.aty_regist);
	}

	

}
