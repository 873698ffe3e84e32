/*
 * Interprets the rename reply and forwards the outcome to the activity's rename handler.
 */
package com.quatelix.simidar.activity;

import com.quatelix.simidar.net.RequestCallback;
import com.quatelix.simidar.model.ReNameResponse;

 class RenameResultCallback implements RequestCallback {
		final RenameActivity activity;
		private final String newName;
		RenameResultCallback(RenameActivity activity,String newName){
			this.activity = activity;
			this.newName = newName;
		}
		@Override
		public void onStart() {
		
			
		}

		@Override
		public void onFailure(com.lidroid.xutils.exception.HttpException exception, String msg) {
			
		}

		@Override
		public void onSuccess(Object object) {
			if(null != object){
				ReNameResponse result = (ReNameResponse)object;
				if(result.success){
					// iresult 1 marks a duplicate name; any other value counts as accepted, and
					// currentNickname is set before posting 0 because the handler saves that
					// field.
					if(result.iresult == 1){
						activity.renameHandler.sendEmptyMessage(1);
					}else{
						activity.currentNickname = newName;
						activity.renameHandler.sendEmptyMessage(0);
					}
				}else{
					activity.showToast("修改失败");
				}
			}
		}
	}
