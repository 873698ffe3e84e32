/*
 * Handles the registration reply: success shows a welcome toast and logs in right away with the
 * registered phone and the activity's passwordText, failure shows a registration-failed toast, and
 * a null reply shows a network-error toast.
 */
package com.quatelix.simidar.activity;

import com.quatelix.simidar.net.RequestCallback;
import com.quatelix.simidar.model.RegistResponse;

 class RegistResultCallback implements RequestCallback {
		final RegistActivity activity;
		private final String phone;
		RegistResultCallback(RegistActivity activity,String phone){
			this.activity = activity;
			this.phone = phone;
		}


		@Override
		public void onStart() {
			
		}

		@Override
		public void onFailure(com.lidroid.xutils.exception.HttpException exception, String msg) {

		}

		@Override
		public void onSuccess(Object object) {
			if (null != object) {
				RegistResponse result = (RegistResponse) object;
				if (result.success) {
					activity.showToast("注册成功，欢迎您加入票据私密答大家庭");
					activity.login(phone, activity.passwordText);
				} else {
					activity.showToast("注册失败");
				}
			}else{
				activity.showToast("网络请求异常");
			}
		}
	}
