/*
 * When the watched view gains focus, stores the trimmed old password in activity.oldPwd and checks
 * it. An empty value shows a prompt to enter it. A value whose digest differs from the stored
 * password shows a wrong-password toast. Both cases request focus back on the old-password field.
 */
package com.quatelix.simidar.activity;

import android.view.View;

import com.quatelix.simidar.util.StringUtils;

class OldPasswordFocusListener implements
View.OnFocusChangeListener {

	final ChangePasswordActivity activity;
	
	OldPasswordFocusListener(ChangePasswordActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			activity.oldPwd = activity.oldPwdEdit.getText()
					.toString().trim();
			if (StringUtils.isEmpty(activity.oldPwd)) {
				activity.showToast("请输入旧密码");
				activity.oldPwdEdit.requestFocus();
			} else if (!activity.prefs.getPassword().equals(
					activity.prefs.digest(activity.oldPwd))) {
				activity.showToast("旧密码错误");
				activity.oldPwdEdit.requestFocus();
			}
		}
	}
}
