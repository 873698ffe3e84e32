// Stands in for iFlytek's cloud SpeechSynthesizer: plays no sound, runs the listener's callbacks over a time proportional to the text.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class SpeechSynthesizer {

	private static final int SUCCESS = 0;
	private static final int ERROR_EMPTY_TEXT = 1;
	private static final int STEPS = 5;
	private static final long MILLIS_PER_CHAR = 200;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Map<String, String> parameters = new HashMap<String, String>();
	private final Runnable nextStep = new Runnable() {
		@Override
		public void run() {
			step();
		}
	};

	private String text;
	private SynthesizerListener listener;
	/** 0: not begun yet; 1..STEPS: that many parts of the text spoken. */
	private int stepsDone;
	private boolean speaking;
	private boolean paused;

	public static SpeechSynthesizer createSynthesizer(Context context, final InitListener listener) {
		SpeechSynthesizer synthesizer = new SpeechSynthesizer();
		synthesizer.handler.post(new Runnable() {
			@Override
			public void run() {
				// Always reports success, since there is no real engine to set up.
				listener.onInit(SUCCESS);
			}
		});
		return synthesizer;
	}

	public void setParameter(String key, String value) {
		// The values are stored and never read, so voice, speed, pitch, volume and engine type
		// change nothing here, unlike iFlytek's synthesiser, which also plays real audio where
		// this stub only paces the callbacks.
		parameters.put(key, value);
	}

	public void startSpeaking(String text, final SynthesizerListener listener) {
		stopSpeaking();
		if (text == null || text.length() == 0) {
			handler.post(new Runnable() {
				@Override
				public void run() {
					listener.onCompleted(new SpeechError(ERROR_EMPTY_TEXT, "text is empty"));
				}
			});
			return;
		}
		this.text = text;
		this.listener = listener;
		stepsDone = 0;
		speaking = true;
		handler.post(nextStep);
	}

	public void pauseSpeaking() {
		if (speaking && !paused) {
			paused = true;
			handler.removeCallbacks(nextStep);
			listener.onSpeakPaused();
		}
	}

	public void resumeSpeaking() {
		if (speaking && paused) {
			paused = false;
			listener.onSpeakResumed();
			handler.postDelayed(nextStep, stepMillis());
		}
	}

	public void stopSpeaking() {
		handler.removeCallbacks(nextStep);
		speaking = false;
		paused = false;
		listener = null;
	}

	public boolean isSpeaking() {
		return speaking;
	}

	private long stepMillis() {
		return text.length() * MILLIS_PER_CHAR / STEPS;
	}

	private void step() {
		if (stepsDone == 0) {
			listener.onSpeakBegin();
		} else {
			int percent = stepsDone * 100 / STEPS;
			int begin = text.length() * (stepsDone - 1) / STEPS;
			int end = text.length() * stepsDone / STEPS;
			listener.onBufferProgress(percent, begin, end, null);
			listener.onSpeakProgress(percent, begin, end);
		}
		if (stepsDone == STEPS) {
			SynthesizerListener done = listener;
			stopSpeaking();
			done.onCompleted(null);
			return;
		}
		stepsDone++;
		handler.postDelayed(nextStep, stepMillis());
	}
}
