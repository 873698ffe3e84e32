/*
 * Removes one voice item: it drops the item from the list and from the audio file list, deletes
 * its file if it exists on disk, and tells the adapter to redraw.
 */
package com.quatelix.simidar.activity;

import android.view.View;

import com.quatelix.simidar.been.ItemVoiceData;

 class VoiceDeleteListener implements View.OnClickListener{
		private final ItemVoiceData voice;
		final VoiceListAdapter adapter;
		VoiceDeleteListener(VoiceListAdapter adapter,ItemVoiceData voice){
			this.adapter = adapter;
			this.voice = voice;
		}

		@Override
		public void onClick(View v) {
			adapter.activity.voiceItems.remove(voice);
			
			if(adapter.activity.audioFiles.contains(voice.file))
				adapter.activity.audioFiles.remove(voice.file);
			
			if(voice.file!=null && voice.file.exists()){
				voice.file.delete();
			}
			adapter.activity.voiceAdapter.notifyDataSetChanged();
		}
	}
