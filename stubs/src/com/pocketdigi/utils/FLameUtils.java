// Stands in for pocketdigi's FLameUtils (a wrapper of the native LAME library): encodes with the jump3r Java MP3 encoder.
package com.pocketdigi.utils;

import de.sciss.jump3r.lowlevel.LameEncoder;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.sound.sampled.AudioFormat;

public class FLameUtils {

	private final int numChannels;
	private final int sampleRate;
	private final int bitRate;

	/** bitRate in kbit/s */
	public FLameUtils(int numChannels, int sampleRate, int bitRate) {
		this.numChannels = numChannels;
		this.sampleRate = sampleRate;
		this.bitRate = bitRate;
	}

	/**
	 * Encodes a raw file of signed 16-bit samples to MP3. The samples are
	 * big-endian, as java.io.DataOutputStream.writeShort writes them.
	 */
	public boolean raw2mp3(String rawPath, String mp3Path) {
		AudioFormat format = new AudioFormat(sampleRate, 16, numChannels, true, true);
		int channelMode = numChannels == 1 ? LameEncoder.CHANNEL_MODE_MONO
				: LameEncoder.CHANNEL_MODE_JOINT_STEREO;
		LameEncoder encoder = new LameEncoder(format, bitRate, channelMode,
				LameEncoder.QUALITY_MIDDLE, false);
		try (InputStream in = new BufferedInputStream(new FileInputStream(rawPath));
				OutputStream out = new BufferedOutputStream(new FileOutputStream(mp3Path))) {
			byte[] pcm = new byte[encoder.getPCMBufferSize()];
			byte[] mp3 = new byte[encoder.getMP3BufferSize()];
			int frameBytes = 2 * numChannels;
			int filled = 0;
			int read;
			while ((read = in.read(pcm, filled, pcm.length - filled)) != -1) {
				filled += read;
				if (filled == pcm.length) {
					out.write(mp3, 0, encoder.encodeBuffer(pcm, 0, filled, mp3));
					filled = 0;
				}
			}
			filled -= filled % frameBytes;
			if (filled > 0) {
				out.write(mp3, 0, encoder.encodeBuffer(pcm, 0, filled, mp3));
			}
			out.write(mp3, 0, encoder.encodeFinish(mp3));
			return true;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		} finally {
			encoder.close();
		}
	}
}
