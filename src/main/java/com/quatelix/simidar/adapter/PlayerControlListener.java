/*
 * Handles the four controls of the player dialog: close, previous, play/pause and next. Previous
 * and next stop any speech and speak the neighbour text the adapter already holds. They then shift
 * the three content fields one step, move position, and either fetch the new neighbour or hide the
 * button at the list end. Play/pause uses the adapter's speaking and completed flags to pause,
 * resume, or restart finished text.
 */
package com.quatelix.simidar.adapter;

import android.view.View;

import com.quatelix.simidar.R;

class PlayerControlListener implements View.OnClickListener {

	final TopicSpeechAdapter adapter;

	PlayerControlListener(TopicSpeechAdapter outerAdapter) {
		adapter = outerAdapter;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_pop_close:
			// Progress is reset before closing so the bar starts at zero the next time the dialog
			// opens.
			adapter.progressBar.setProgress(0);
			adapter.playDialog.dismiss();
			break;
		case R.id.iv_previous:
			adapter.progressBar.setProgress(0);
			if (adapter.synthesizer.isSpeaking()) {
				adapter.synthesizer.stopSpeaking();
			}

			// A null previousContent means there is no earlier topic, so the click only stops
			// speech.
			if (adapter.previousContent != null) {
				if (adapter.position - 1 >= 0) {
					String title = adapter.topics.get(adapter.position - 1).docTitle;
					// Strips font and span tags from the title. A title over 22 characters keeps
					// its first 21 plus "...", so 30 characters become 24.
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

				adapter.synthesizer.startSpeaking(adapter.previousContent,
						adapter.synthListener);
				// The fields shift right: the old current becomes next and the previous becomes
				// current. The new previous text is fetched below into slot 0.
				adapter.nextContent = adapter.currentContent;
				adapter.currentContent = adapter.previousContent;
				adapter.position--;
				if (adapter.position == 0) {
					adapter.previousContent = null;
					adapter.previousButton.setVisibility(View.GONE);
					adapter.nextButton.setVisibility(View.VISIBLE);
				} else if (adapter.position > 0
						&& adapter.position < adapter.getCount() - 1) {
					// The button is made unclickable while the new previous text is requested.
					adapter.previousButton.setClickable(false);
					adapter.loadContent(String
							.valueOf(adapter.topics.get(adapter.position - 1).docId),
							0);
					adapter.previousButton.setVisibility(View.VISIBLE);
					adapter.nextButton.setVisibility(View.VISIBLE);
				}
			}

			break;
		// 播放或暂停
		case R.id.iv_play:
			if (adapter.speaking) {
				adapter.playButton.setImageResource(R.drawable.pop_play_selector);
				adapter.synthesizer.pauseSpeaking();
				adapter.speaking = adapter.speaking ? false : true;
			} else {
				adapter.playButton.setImageResource(R.drawable.pop_stop_selector);
				// completed is set when a text finished without error, so tapping play restarts
				// the whole current text instead of resuming.
				if (adapter.completed) {
					adapter.synthesizer.startSpeaking(adapter.currentContent,
							adapter.synthListener);

				} else {
					adapter.synthesizer.resumeSpeaking();
				}
				adapter.speaking = adapter.speaking ? false : true;
			}
			break;
		case R.id.iv_next:
			adapter.progressBar.setProgress(0);
			if (adapter.synthesizer.isSpeaking()) {
				adapter.synthesizer.stopSpeaking();
			}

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
				// Example with five topics at position 2: the next text is spoken, the fields
				// shift left, position becomes 3 and topic 4 is fetched into slot 2. One more tap
				// reaches index 4, the last, so nextContent is cleared and the next button hidden.
				adapter.previousContent = adapter.currentContent;
				adapter.currentContent = adapter.nextContent;
				adapter.position++;
				if (adapter.position == adapter.getCount() - 1) {
					adapter.nextContent = null;
					adapter.previousButton.setVisibility(View.VISIBLE);
					adapter.nextButton.setVisibility(View.GONE);
				} else if (adapter.position > 0
						&& adapter.position < adapter.getCount() - 1) {
					adapter.nextButton.setClickable(false);
					adapter.loadContent(String
							.valueOf(adapter.topics.get(adapter.position + 1).docId),
							2);
					adapter.previousButton.setVisibility(View.VISIBLE);
					adapter.nextButton.setVisibility(View.VISIBLE);
				}
			}
			break;
		default:
			break;
		}
	}
}
