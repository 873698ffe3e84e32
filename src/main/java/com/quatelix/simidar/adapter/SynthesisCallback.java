/*
 * Receives the synthesizer's events and mirrors them into the adapter's shared state: buffer and
 * speak percentages, the speaking and completed flags, the play button icon and the progress bar.
 * When a text finishes without error, it advances to the next topic the way the next button does.
 * This lets a list play on by itself until its last item.
 */
package com.quatelix.simidar.adapter;

import android.util.Log;
import android.view.View;

import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SynthesizerListener;
import com.quatelix.simidar.R;

class SynthesisCallback implements SynthesizerListener {

	final TopicSpeechAdapter adapter;

	SynthesisCallback(TopicSpeechAdapter outerAdapter) {
		adapter = outerAdapter;
	}

	@Override
	public void onSpeakPaused() {
		// 播放暂停
	}

	@Override
	public void onSpeakResumed() {
		// 播放继续
	}

	@Override
	public void onBufferProgress(int percent, int beginPos, int endPos,
			String info) {
		// 合成进度
		adapter.bufferProgress = percent;
	}

	@Override
	public void onSpeakProgress(int percent, int beginPos, int endPos) {
		// 播放进度
		adapter.speakProgress = percent;
		// The speak percentage goes straight into the seek bar each time the engine reports it.
		adapter.progressBar.setProgress(percent);
	}

	@Override
	public void onCompleted(SpeechError error) {
		// 播放结束
		adapter.speaking = false;
		if (error == null) {
			adapter.progressBar.setProgress(0);
			Log.i(adapter.TAG, "播放完成----------------");
			// Marking completed makes the next play tap restart currentContent rather than resume
			// it.
			adapter.completed = true;
			adapter.playButton.setImageResource(R.drawable.pop_play_selector);
			if (adapter.synthesizer.isSpeaking()) {
				adapter.synthesizer.stopSpeaking();
			}

			// Auto-advance: when a next text is ready, the title is updated, the text is spoken,
			// and the fields shift left as with the next button. Unlike that button, the next
			// button is not made unclickable while its neighbour loads.
			if (adapter.nextContent != null) {
				if (adapter.position + 1 <= adapter.getCount() - 1) {
					String title = adapter.topics.get(adapter.position + 1).docTitle;
					if (title.contains("<font color='#FF0000'>")) {
						title = title.replace("<font color='#FF0000'>", "");
					}
					if (title.contains("</font>")) {
						title = title.replace("</font>", "");
					}
					if (title.contains("<span>")) {
						title = title.replace("<span>", "");
					}
					if (title.contains("</span>")) {
						title = title.replace("</span>", "");
					}
					if (title.length() > 22) {
						title = title.substring(0, 21) + "...";
					}

					adapter.titleView.setText(title);
				}

				adapter.synthesizer.startSpeaking(adapter.nextContent,
						adapter.synthListener);
				adapter.previousContent = adapter.currentContent;
				adapter.currentContent = adapter.nextContent;
				adapter.position++;
				if (adapter.position == adapter.getCount() - 1) {
					adapter.nextContent = null;
					adapter.previousButton.setVisibility(View.VISIBLE);
					adapter.nextButton.setVisibility(View.GONE);
				} else if (adapter.position > 0
						&& adapter.position < adapter.getCount() - 1) {
					adapter.loadContent(String
							.valueOf(adapter.topics.get(adapter.position + 1).docId),
							2);
					adapter.previousButton.setVisibility(View.VISIBLE);
					adapter.nextButton.setVisibility(View.VISIBLE);
				}
			}
		} else if (error != null) {
			// Errors are only logged; speaking stays false and completed keeps its earlier value.
			Log.i(adapter.TAG, error.getPlainDescription(true));
		}
	}

	@Override
	public void onSpeakBegin() {
		// completed is cleared here, so pausing and then playing during this text resumes instead
		// of restarting.
		adapter.speaking = true;
		adapter.completed = false;
		// 开始播放
		adapter.playButton.setImageResource(R.drawable.pop_stop_selector);
	}
}
