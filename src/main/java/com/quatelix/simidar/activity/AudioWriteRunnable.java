/*
 * Background loop that copies microphone samples from the question activity's AudioRecord into a
 * file for as long as its recording flag stays set. Each read fills the shared audioBuffer, and
 * only the returned count of samples is written, each as a two-byte big-endian short through
 * DataOutputStream. The loop ends when another thread clears isRecording. If a write or flush
 * fails, the partial file is deleted.
 */
package com.quatelix.simidar.activity;

import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

class AudioWriteRunnable implements Runnable {
    @Override
    public void run() {
        DataOutputStream dos = null;
        try {
            dos = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(outputFile)));
            
            while (outer.isRecording) {
                int bufferReadResult = outer.audioRecord.read(outer.audioBuffer, 0, outer.audioBuffer.length);
                
                // A zero or negative read result means no data or an error code, so nothing is
                // written and the loop reads again.
                for (int i = 0; i < bufferReadResult; i++) {
                    dos.writeShort(outer.audioBuffer[i]);
                }
            }
        }
        catch (IOException e)
        {
        	e.printStackTrace();
        	outputFile.delete();// 写不全的录音不留，按转换失败提示
        }
        finally {
            if (dos != null) {
                try {
                    dos.flush();
                } catch (IOException e) {
                    e.printStackTrace();
                    outputFile.delete();
                } finally {
                    try {
                        dos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

    }
    private final File outputFile;
    AudioWriteRunnable(QuestionActivity questionactivity, File file) {
    	outer=questionactivity;
       outputFile = file;
    }final QuestionActivity outer;
}
