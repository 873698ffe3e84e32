/*
 * Holds one voice item: TAG, the def flag, the audio File and its time_length, all set by the
 * constructor.
 */
package com.quatelix.simidar.been;

import java.io.File;

public class ItemVoiceData {

	public int TAG;
	public boolean def;
	public File file;
	public int time_length;

	public ItemVoiceData(int TAG, boolean def, File file, int time_length) {
		this.TAG = TAG;
		this.def = def;
		this.file = file;
		this.time_length = time_length;
	}
}
