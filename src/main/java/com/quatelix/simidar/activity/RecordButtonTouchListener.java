/*
 * Runs press-to-talk recording on the audio button, sharing isPressing, startY, isRecording and
 * the voice list with QuestionActivity. A press adds a placeholder row, starts the recorder and
 * passes rawPath to startWritingAudio. A release stops the recorder and drops the placeholder,
 * then either deletes the raw file or passes the clip to convertRecording and adds a row for it.
 * Moves only change the hint text and color.
 */
package com.quatelix.simidar.activity;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quatelix.simidar.R;
import com.quatelix.simidar.been.ItemVoiceData;
import com.quatelix.simidar.util.LogUtil;
import com.quatelix.simidar.widget.FloatingToast;

import java.io.File;

class RecordButtonTouchListener implements View.OnTouchListener {
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Events are handled only for the iv_audio view when a recorder exists. Any other case
		// shows the permission toast. True is always returned, so the gesture keeps arriving.
		if(v.getId() == R.id.iv_audio && outer.audioRecord != null) {
			switch(event.getAction()) {
			case MotionEvent.ACTION_DOWN: 

				if(!outer.isPressing){
					outer.isPressing = true ;
					outer.startY  = event.getRawY();
				}else{
					// A second press while still pressing means the earlier placeholder row is
					// still there, so the last row is dropped before a new one is added.
					int last = outer.voiceItems.size() - 1;
					outer.voiceItems.remove(last);
					outer.voiceAdapter.notifyDataSetChanged();
				}
				// If the record files cannot be prepared, pressing is reset and the switch ends
				// before any row is added or recording starts.
				if(!outer.prepareRecordFiles()){
					FloatingToast.makeText(outer, "SD卡不存在,无法录音,请插入SD卡,并在重启应用后重试", 1).display();
					outer.isPressing = false;
					break;
				}
				outer.voiceItems.add(new ItemVoiceData(0,false,null,0));
				outer.voiceAdapter.notifyDataSetChanged();
				timeText.setText("手指上滑取消发送");
				outer.isRecording=true;
                outer.startTime = System.currentTimeMillis();
                outer.audioRecord.startRecording();
				outer.startWritingAudio(new File(outer.rawPath));
				

				break;
			case MotionEvent.ACTION_UP: 

				if(outer.isPressing){

					outer.isPressing = false ; 
					// The distance is the absolute vertical travel since the press, so sliding
					// either up or down beyond the button's height cancels.
					outer.moveDistance = Math.abs(event.getRawY() - outer.startY) ;

					outer.isRecording=false;
					outer.audioRecord.stop();
					outer.endTime = System.currentTimeMillis();
					// Integer division truncates: 1900 ms gives 1 second, while 900 ms gives 0 and
					// is rejected below.
					outer.durationSec = (int)((outer.endTime - outer.startTime)/1000);
					
					// Taken before the placeholder is removed. It is the tag passed to
					// convertRecording and stored on the new row.
					int newPosition = outer.nextSequence();
					outer.voiceItems.remove(outer.voiceItems.size()-1);
					outer.voiceAdapter.notifyDataSetChanged();
					
					timeText.setText("按住说话");
					if( outer.moveDistance > recordButton.getHeight() ){//取消录音

						timeText.setTextColor(Color.parseColor("#808080"));

						File file = new File(outer.rawPath);
						if(file.exists())
							file.delete();

						LogUtil.debug("手指松开" , "取消录音") ;

					}else{
                        
                        if(outer.durationSec < 1){
                            outer.showToast("录音小于1秒");
                            File file = new File(outer.rawPath);
                            if(file.exists())
                            	file.delete();
                            // This break leaves the switch, so no conversion or row follows. The
                            // over-60 case below ends the same way.
                            break;
                        }
                        if(outer.durationSec > 60){
                        	outer.showToast("录音大于60秒");
                            File file = new File(outer.rawPath);
                            if(file.exists())
                            	file.delete();
                            break;
                        }
                        
						
						
						outer.convertRecording(newPosition, outer.durationSec);
						
						
						
						File file = new File(outer.rawPath);
						outer.voiceItems.add(new ItemVoiceData(newPosition,false,file,outer.durationSec));
						outer.voiceAdapter.notifyDataSetChanged();
						outer.audioDialog.dismiss();
					}

				}

				break;
			case MotionEvent.ACTION_MOVE:
				
				if(outer.isPressing){
                    outer.moveDistance = Math.abs(event.getRawY() - outer.startY) ;
					if( outer.moveDistance > recordButton.getHeight() ){//取消录音
						LogUtil.debug("手指移动" , "滑动到位置" + event.getRawY()) ;
 						timeText.setText("松开手指，取消发送");
						timeText.setTextColor(Color.parseColor("#dc0000"));

					}else{
						timeText.setText("手指上滑取消发送");
						timeText.setTextColor(Color.parseColor("#808080"));
					}

				}






				break ;
			}

		}else{
			FloatingToast.makeText(outer, "录音失败,请检查应用权限", 1).display();
		}

		return true ;
	}

	RecordButtonTouchListener(QuestionActivity questionactivity, TextView textview, ImageView imageview) {
		outer = questionactivity;
		timeText = textview;
		recordButton = imageview;
	}

	final QuestionActivity outer;
	private final TextView timeText;
	private final ImageView recordButton;
}
