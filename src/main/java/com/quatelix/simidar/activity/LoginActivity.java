/*
 * Login screen that checks the input fields, then posts phone and password to the login endpoint.
 * The phone field starts with the number saved in UserPrefs and has its own key listener, text
 * watchers and focus listener. checkPhoneRegistered sends a separate request that asks whether a
 * number is registered. Links from this screen open registration, password recovery or the
 * agreement page.
 */
package com.quatelix.simidar.activity;

import android.content.Intent;
import android.os.Handler;
import android.text.method.TextKeyListener;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.quatelix.simidar.R;
import com.quatelix.simidar.net.HttpClient;
import com.quatelix.simidar.net.RequestParams;
import com.quatelix.simidar.parser.LoginParser;
import com.quatelix.simidar.sps.UserPrefs;
import com.quatelix.simidar.util.LogUtil;
import com.quatelix.simidar.util.NetworkUtil;
import com.quatelix.simidar.util.StringUtils;

public class LoginActivity extends BaseActivity {
	EditText phoneInput;
	EditText pwdInput;
	TextView noticeView;
	
	private TextView loginButton;
	private CheckBox safeCheckBox;
	/**
	 * Set true as the last step of initView, after every view and listener is bound.
	 */
	private boolean initialized;
	UserPrefs userPrefs;

	private final String TAG = "LoginActivity";
	
	Handler loginHandler = new LoginHandler(this);

	/**
	 * Offline, it shows the network warning. An empty number returns silently; otherwise it sends
	 * the number with no parser and lets PhoneCheckCallback read the reply.
	 */
	final void checkPhoneRegistered() {
		if (!NetworkUtil.isConnected(this)) {
			showNetWarningDialog();
		} else {
			String phone = phoneInput.getText().toString().trim();
			if (StringUtils.isEmpty(phone)) {
				return;
			}
			HttpClient.request(this, "http://app.notes.example/note/admin/user_isMobileNum.action", RequestParams.getInstance().buildPhone(phone),
					null, new PhoneCheckCallback(this));
		}
	}

	/**
	 * The checks run in order: network, phone, password, terms box. The first one that fails shows
	 * a toast and returns, and an empty field also gets focus. The phone and password go into both
	 * the request and LoginResultCallback.
	 */
	private void login() {
		if (!NetworkUtil.isConnected(this)) {
			showNetWarningDialog();
		} else {
			String phone = phoneInput.getText().toString().trim();
			String password = pwdInput.getText().toString().trim();
			if (StringUtils.isEmpty(phone)) {
				showToast("用户名不能为空");
				phoneInput.requestFocus();
				return;
			} else if (StringUtils.isEmpty(password)) {
				showToast("密码不能为空");
				pwdInput.requestFocus();
				return;
			} else if (!safeCheckBox.isChecked()) {
				Toast.makeText(this, "您还没有阅读条款和政策！",Toast.LENGTH_SHORT).show();
				return;
			}
			LogUtil.logValue("登陆手机号", phone);
			HttpClient.request(this, "http://app.notes.example/note/admin/login.action", RequestParams.getInstance().buildLogin(phone, password),
					new LoginParser(), new LoginResultCallback(this, phone, password));
		}
	}

	/**
	 * Finishing here takes the login screen off the back stack, so going back from registration
	 * does not return to it.
	 */
	private void openRegister() {
		Intent intent = new Intent(this, RegistActivity.class);
		startActivity(intent);
		finish();
		overridePendingTransition(R.anim.in_from_right,R.anim.out_to_left);
	}

	private void openFindPass() {
		startActivity(new Intent(this, FindPassActivity.class));
		overridePendingTransition(R.anim.in_from_right,R.anim.out_to_left);
		finish();
	}
	
	@Override
	public void setContentLayout() {
		setContentView(R.layout.login);
	}

	@Override
	public void dealLogicBeforeInitView() {
		// The soft keyboard starts hidden when this screen opens.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		userPrefs = UserPrefs.getInstance(getApplicationContext());
	}

	@Override
	public void initView() {
		loginButton = (TextView) findViewById(R.id.btn_login_log);
		loginButton.setBackgroundResource(R.drawable.login_circle_bg);
		
		phoneInput = (EditText) findViewById(R.id.et_login_phonenum);
		pwdInput = (EditText) findViewById(R.id.et_login_pwd);
		safeCheckBox = (CheckBox) findViewById(R.id.cb_login_safe);
		noticeView = (TextView) findViewById(R.id.login_notice);
		phoneInput.setKeyListener(new PhoneNumberKeyListener(this, TextKeyListener.Capitalize.NONE, true));
		// The saved number is filled in before the watchers are added, so this setText does not
		// fire LoginPhoneWatcher.
		phoneInput.setText(userPrefs.getPhoneNumber());
		phoneInput.addTextChangedListener(new LoginPhoneWatcher(this));
		phoneInput.setOnFocusChangeListener(new LoginFocusListener(this));
		pwdInput.addTextChangedListener(new LoginCodeWatcher(this));
		initialized = true;
	}
	
	@Override
	public void dealLogicAfterInitView() {
		
	}

	@Override
	public void DoWithSlidingRight() {
	}
	
	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.login_cancer:
			finishActivity();
			break;
		case R.id.login_reg:
			openRegister();
			break;
		case R.id.btn_login_log:
			login();
			break;
		case R.id.tv_login_getbackpwd:
			openFindPass();
			break;
		case R.id.ll_login_safe:
			// Tapping the whole row toggles the checkbox, which login requires to be checked.
			if (safeCheckBox.isChecked()) {
				safeCheckBox.setChecked(false);
			} else {
				safeCheckBox.setChecked(true);
			}

			break;
		case R.id.login_useful:
			// Opens the agreement without finishing, so going back returns to this form.
			Intent intent = new Intent(LoginActivity.this,AgreementActivity.class);
			startActivity(intent);
			overridePendingTransition(R.anim.in_from_right,R.anim.out_to_left);
			break;
		}
	}
}
