/*
 * Parses the SMS-code reply, a JSON string with boolean success and int status, and drives the
 * registration screen's get-code button and countdown from it.
 */
package com.quatelix.simidar.activity;

import android.view.View;

import com.quatelix.simidar.R;
import com.quatelix.simidar.net.RequestCallback;
import com.quatelix.simidar.util.LogUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

class SmsCodeCallback implements RequestCallback {
		final RegistActivity activity;
		SmsCodeCallback(RegistActivity activity){
			this.activity = activity;
		}

		@Override
		public void onStart() {
		}

		@Override
		public void onFailure(com.lidroid.xutils.exception.HttpException exception, String msg) {
			activity.showToast("验证码发送失败");
		}

		@Override
		public void onSuccess(Object object) {
			try {
				if (null != object) {
					// The object must be a String; a failed cast, malformed JSON or a missing key
					// lands in the catch, which only prints the stack trace.
					JSONObject jsonObject = new JSONObject((String)object);
					boolean success = jsonObject.getBoolean("success");
					int status = jsonObject.getInt("status");
					if (!success) {
						activity.showToast("验证码发送失败");
						return;
					} else {
						// Status 1 means the code was sent: the countdown is shown and a 60-second
						// timer ticking every second starts while the button stays unclickable.
						if (status == 1) {
							@SuppressWarnings("unused")
							Date date = new Date(System.currentTimeMillis());
							@SuppressWarnings("unused")
							SimpleDateFormat format = new SimpleDateFormat(
									"HH:mm");
							activity.countdownView.setVisibility(View.VISIBLE);
							SmsCountDownTimer timer = new SmsCountDownTimer(activity,
									60 * 1000, 1 * 1000);
							timer.start();
							activity.getCodeView.setText("激活码已发送");
							activity.getCodeView.setClickable(false);
						} else if (status == 2) {
							activity.registHandler.sendEmptyMessage(0);
						} else {
							activity.showToast("请输入正确的手机号");
							activity.getCodeView.setText("重新获取激活码");
							activity.getCodeView.setClickable(true);
							activity.getCodeView
									.setBackgroundResource(R.drawable.reg_getcode_bg_red);
						}
					}
				} else {
					LogUtil.info(activity.tag, "沒有得到数据");
				}
			} catch (Exception exception) {
				exception.printStackTrace();
			}

		}

	}
