/*
 * Countdown for the get-code button: each tick shows the whole seconds left, and on finish the
 * countdown hides and the button is restored for a new request.
 */
package com.quatelix.simidar.activity;

import android.os.CountDownTimer;
import android.view.View;

import com.quatelix.simidar.R;

class SmsCountDownTimer extends CountDownTimer {
		final RegistActivity activity;
		public SmsCountDownTimer(RegistActivity activity,long millisInFuture,
				long countDownInterval) {
			super(millisInFuture, countDownInterval);
			this.activity = activity;
		}

		@Override
		public void onFinish() {
			activity.countdownView.setVisibility(View.INVISIBLE);
			activity.getCodeView.setText("重新获取激活码");
			activity.getCodeView.setClickable(true);
			activity.getCodeView.setBackgroundResource(R.drawable.reg_getcode_bg_red);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// Integer division truncates, so 59999 ms left shows 59.
			activity.countdownView.setText(new StringBuilder(String.valueOf(millisUntilFinished/1000)).append("秒后重新获取").toString());			
		}
	}
