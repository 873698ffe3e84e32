/*
 * Screen for changing the signed-in user's password. dealLogicBeforeInitView loads the user id
 * from preferences, initView finds the fields and buttons, and dealLogicAfterInitView attaches the
 * click, text and focus listeners. Submit checks the inputs locally and, only if every check
 * passes, sends the change request, with the result handled by ChangePasswordCallback.
 */
package com.quatelix.simidar.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.quatelix.simidar.R;
import com.quatelix.simidar.net.HttpClient;
import com.quatelix.simidar.net.RequestParams;
import com.quatelix.simidar.parser.CommonResultParser;
import com.quatelix.simidar.sps.UserPrefs;
import com.quatelix.simidar.util.PasswordValidator;
import com.quatelix.simidar.util.StringUtils;

/**
 * 修改密码页面
 */
public class ChangePasswordActivity extends BaseActivity
{
	UserPrefs userPrefs;
	private String userId;
	private TextView goBackButton, submitButton;
	EditText oldPwdEdit, newPwdEdit, confirmPwdEdit;
	String oldPwd;
	private String newPwd, confirmPwd;

	/**
	 * Inputs are trimmed, so surrounding spaces are ignored. Checks run in order and stop at the
	 * first failure, which shows a toast and, except for the mismatch case, focuses the field to
	 * fix. The old password is checked locally, by comparing its digest with the stored password,
	 * before the new one is validated.
	 */
	private void submitChangePassword()
	{
		oldPwd = oldPwdEdit.getText().toString().trim();
		newPwd = newPwdEdit.getText().toString().trim();
		confirmPwd = confirmPwdEdit.getText().toString().trim();

		if (StringUtils.isEmpty(oldPwd))
		{
			showToast("请输入旧密码");
			oldPwdEdit.requestFocus();
		}
		else if (StringUtils.isEmpty(newPwd))
		{
			showToast("请输入新密码");
			newPwdEdit.requestFocus();
		}
		else if (!userPrefs.getPassword().equals(userPrefs.digest(oldPwd)))
		{
			showToast("旧密码错误");
			oldPwdEdit.requestFocus();
		}
		else if (!PasswordValidator.isValidPassword(newPwd))
		{
			showToast("请设置6到16个字符的密码");
			newPwdEdit.requestFocus();
		}
		else if (StringUtils.isEmpty(confirmPwd))
		{
			showToast("请再次输入新密码");
			confirmPwdEdit.requestFocus();
		}
		else if (!newPwd.equals(confirmPwd))
		{
			showToast("两次密码不一致");
		}
		else
		{
			/**
			 * 提交修改密码请求
			 */
			HttpClient
					.request(
							ChangePasswordActivity.this,
							"http://api.service.example/note/admin/user_updatepwd.action",
							RequestParams.getInstance().buildChangePassword(userId, oldPwd, newPwd),
							new CommonResultParser(), new ChangePasswordCallback(
									ChangePasswordActivity.this));

		}
	}

	/**
	 * Left empty, so a leftward swipe does nothing here, while a rightward swipe still closes the
	 * page through the base class.
	 */
	@Override
	public void DoWithSlidingRight()
	{
	}

	/**
	 * Runs after initView, which supplies these views; the focus listener is attached to the
	 * new-password field.
	 */
	@Override
	public void dealLogicAfterInitView()
	{
		goBackButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);

		oldPwdEdit.addTextChangedListener(new OldPasswordWatcher(this));
		newPwdEdit.addTextChangedListener(new NewPasswordWatcher(this));
		confirmPwdEdit.addTextChangedListener(new ConfirmPasswordWatcher(this));
		newPwdEdit.setOnFocusChangeListener(new OldPasswordFocusListener(this));
	}

	@Override
	public void dealLogicBeforeInitView()
	{
		// Runs before the layout is set, so userId is ready when submit runs.
		userPrefs = UserPrefs.getInstance(this);
		userId = userPrefs.getUserId();

	}

	@Override
	public void initView()
	{
		goBackButton = (TextView) findViewById(R.id.title_goback);

		oldPwdEdit = (EditText) findViewById(R.id.et_oldpwd);
		newPwdEdit = (EditText) findViewById(R.id.et_newpwd);
		confirmPwdEdit = (EditText) findViewById(R.id.et_confirm);
		submitButton = (TextView) findViewById(R.id.submit);
	}

	/**
	 * 处理Activity的点击事件
	 */
	@Override
	public void onClickEvent(View v)
	{
		switch (v.getId())
		{
			case R.id.title_goback:
				finishActivity();
				break;

			case R.id.submit:

				submitChangePassword();
				break;
		}

	}

	@Override
	public void setContentLayout()
	{
		this.setContentView(R.layout.change_pwd);
	}

}
