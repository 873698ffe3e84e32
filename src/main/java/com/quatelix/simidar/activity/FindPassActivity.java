/*
 * Password-recovery screen that takes a phone number and sends it to a phone-validation endpoint.
 * The request goes out only when the network is up and the trimmed number is not empty; the reply
 * goes to VerifyCodeCallback along with that number. The submit button checks for an empty field
 * first and shows a toast.
 */
package com.quatelix.simidar.activity;

import android.os.Handler;
import android.view.View;
import android.widget.EditText;

import com.quatelix.simidar.R;
import com.quatelix.simidar.net.HttpClient;
import com.quatelix.simidar.net.RequestParams;
import com.quatelix.simidar.util.NetworkUtil;
import com.quatelix.simidar.util.StringUtils;

public class FindPassActivity extends BaseActivity {

	EditText phoneInput;

	private Handler findPassHandler = new FindPassHandler(this);

	/**
	 * Offline, a warning dialog appears and nothing is sent. An empty number returns with no
	 * message, because onClickEvent has already checked it.
	 */
	final void validatePhone() {
		if (!NetworkUtil.isConnected(this)) {
			showNetWarningDialog();
		} else {
			String phoneString = phoneInput.getText().toString().trim();
			if (StringUtils.isEmpty(phoneString)) {
				return;
			}
			com.lidroid.xutils.d.f params = RequestParams.getInstance().buildPhoneCheck(phoneString);
			// No parser is given (null), so VerifyCodeCallback gets the reply together with the
			// phone string it was built with.
			HttpClient.request(this, "http://app.notes.example/note/admin/phone_validate.action", 
					params, null, new VerifyCodeCallback(this, phoneString));
		}
	}

	@Override
	public void setContentLayout() {
		setContentView(R.layout.aty_find);
	}

	@Override
	public void dealLogicBeforeInitView() {
	}

	@Override
	public void initView() {
		phoneInput = (EditText) findViewById(R.id.forgot_number);
		phoneInput.addTextChangedListener(new FindPassPhoneWatcher(this));
		phoneInput.setOnFocusChangeListener(new FindPassFocusListener(this));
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
		case R.id.forgot_cancer:
			finishActivity();
			break;

		case R.id.forgot_submit:
			// This check gives the user feedback; validatePhone's own empty check is silent.
			if (StringUtils.isEmpty(phoneInput.getText().toString().trim())) {
				showToast("用户名不能为空");
			} else {
				validatePhone();
			}
			break;

		}
	}
}
