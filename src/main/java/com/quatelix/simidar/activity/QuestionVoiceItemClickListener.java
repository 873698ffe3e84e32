/*
 * Tapping a voice row stops any running bubble animation and starts the voicing animation on the
 * tapped row's bubble icon. It then asks the question activity to load that row's file, with its
 * duration, for playback.
 */
package com.quatelix.simidar.activity;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.quatelix.simidar.R;
import com.quatelix.simidar.been.ItemVoiceData;

class QuestionVoiceItemClickListener implements AdapterView.OnItemClickListener {
	@Override
	public void onItemClick(AdapterView<?> adapterView, View itemView, int position, long id) {

		if (outer.voiceAnimation != null) {
			outer.voiceAnimation.stop();
			outer.voiceAnimation = null;
		}
		if (outer.currentVoiceIcon != null) {
			outer.currentVoiceIcon = null;
		}

		outer.currentVoiceIcon = (ImageView) itemView.findViewById(R.id.iv_qipao);

		outer.currentVoiceIcon.setBackgroundResource(R.drawable.voicing_left);
		// The animation is read from the background just set, so that call must come first. The
		// cast needs the background to be an AnimationDrawable.
		outer.voiceAnimation = (AnimationDrawable) outer.currentVoiceIcon
				.getBackground();
		outer.currentVoiceIcon.setImageDrawable(null);
		outer.voiceAnimation.start();

		ItemVoiceData data = (ItemVoiceData) outer.voiceAdapter.getItem(position);
		outer.loadSound(data.file.getPath(),data.time_length);
		

	}

	QuestionVoiceItemClickListener(QuestionActivity questionactivity) {
		outer = questionactivity;
	}

	final QuestionActivity outer;

}
