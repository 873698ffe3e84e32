/*
 * Handles the reply to a change-password request. A successful result saves the new password in
 * user preferences and closes the screen. A network error or an unsuccessful result only shows a
 * failure toast.
 */
package com.quatelix.simidar.activity;

import com.quatelix.simidar.net.RequestCallback;
import com.quatelix.simidar.model.CommonResult;

class ChangePasswordCallback implements RequestCallback {

	final ChangePasswordActivity activity;
	
	ChangePasswordCallback(ChangePasswordActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onStart() {
	}

	@Override
	public void onFailure(com.lidroid.xutils.exception.HttpException t, String strMsg) {
		activity.showToast("修改失败");
	}

	@Override
	public void onSuccess(Object data) {
		// A null reply shows nothing at all.
		if (data != null) {
			CommonResult result = (CommonResult) data;
			if (result.success) {
				activity.showToast("修改成功");
				// The saved value is read from the new-password field when the reply arrives,
				// trimmed of surrounding spaces.
				activity.userPrefs.savePassword(activity.newPwdEdit.getText().toString().trim());
				activity.finish();
			} else {
				activity.showToast("修改失败");
			}
		}
	}
}
