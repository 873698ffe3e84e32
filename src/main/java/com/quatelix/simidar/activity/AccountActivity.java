/*
 * Shows and edits account details: it displays the nickname and a round portrait, and routes taps
 * to rename, change password, logout confirmation or a photo-source popup. A new portrait comes
 * from the camera (request 1, written to tempFile) or the gallery (request 2) and goes through a
 * square crop (request 3). handleCropResult then shows, saves and uploads the cropped image on a
 * background thread. Paths, preferences and the shared static imageLoader are set in
 * dealLogicBeforeInitView and must exist before dealLogicAfterInitView, onActivityResult or
 * onResume read them.
 */
package com.quatelix.simidar.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.bitmap.BitmapCommonUtils;
import com.lidroid.xutils.BitmapUtils;
import com.quatelix.simidar.R;
import com.quatelix.simidar.sps.UserPrefs;
import com.quatelix.simidar.util.BitmapUtil;
import com.quatelix.simidar.util.LogUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AccountActivity extends BaseActivity {

	private final String logTag = "AccountActivity";
	
	private UserPrefs settings;
	
	private String imageDir;
	private String portraitName;
	
	private String portraitPath;
	private String tempName;
	private String tempPath;
	private File portraitFile;
	private File tempFile;
	private Thread uploadThread;
	
	private String nickname;
	private String userId;
	private String avatarUrl;
	/**
	 * Static and public, and rebuilt with fresh settings each time dealLogicBeforeInitView runs,
	 * so all instances share whichever loader was built last.
	 */
	public static BitmapUtils imageLoader;
	
	private ImageView backButton;
	private RelativeLayout portraitLayout;
	ImageView portraitView;
	private RelativeLayout nicknameLayout;
	private RelativeLayout changePwdLayout;
	private TextView nicknameView;
	private TextView logoutButton;
	Dialog popupDialog;

	private void handleCropResult(Intent data) {
		// Because cropImage sets return-data, the crop screen puts the result bitmap in the "data"
		// extra; a missing extra or bitmap leaves the portrait unchanged.
		Bundle extras = data.getExtras();
		if (extras != null) {
			Bitmap bitmap = extras.getParcelable("data");
			if (bitmap != null) {
				LogUtil.info(logTag, "-------"+bitmap.getHeight()+"-------");
				// Passes half the crop width as the target, e.g. 192 for a 384-pixel crop. The
				// displayed copy is then rounded with a radius of half its own width, while the
				// unrounded scaled bitmap is the one saved.
				Bitmap scaleBitmap = BitmapUtil.scaleBitmap(bitmap, bitmap.getWidth()/2);
				portraitView.setImageBitmap(BitmapUtil.toRoundBitmap(scaleBitmap, scaleBitmap.getWidth()/2));
				boolean flag = BitmapUtil.saveBitmap(portraitPath, scaleBitmap);
				LogUtil.info(logTag, "保存到sd卡  flag:" + flag);
				
				// Only a successful save records the path in preferences and starts the upload.
				// The upload posts that one file with the userId parameter on a new thread, so the
				// network work stays off the UI thread.
				if (flag) {
					settings.setPortraitPath(portraitPath);
					List<File> fileList = new ArrayList<File>();
					Map<String, String> params = new HashMap<String, String>();
					params.put("userId", userId);
					fileList.add(new File(portraitPath));
					uploadThread = new Thread(new AccountUploadTask(this, fileList, "upload", "http://app.notes.example/note/admin/avatar.action", params));
					uploadThread.start();
				}
			}
		}
	}

	/**
	 * Requests a square crop of size by size pixels, with scaling up allowed and the bitmap
	 * returned inline in the result intent; the result comes back under request code 3.
	 */
	private void cropImage(Uri uri, int size) {
		LogUtil.info(logTag, "size=" + size);
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", size);
		intent.putExtra("outputY", size);
		intent.putExtra("scale", true);
		intent.putExtra("scaleUpIfNeeded", true);
		intent.putExtra("return-data", true);
		intent.putExtra("noFaceDetection", true);
		startActivityForResult(intent, 3);
	}

	final void takePhoto() {
		// Removes the previous capture before asking the camera to write a new one to the same
		// path.
		if (tempFile.exists()) {
			tempFile.delete();
			Log.i(logTag, "执行删除");
		}
		Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
		// The output extra makes the camera store the full image in tempFile, so case 1 of
		// onActivityResult reads that file rather than the result intent.
		intent.putExtra("output", Uri.fromFile(tempFile));
		startActivityForResult(intent, 1);
	}
	
	final void pickPhoto() {
		// Picks from the external image store; the chosen image's URI arrives as the result data
		// under request code 2.
		Intent intent = new Intent("android.intent.action.PICK", null);
		intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				"image/*");
		startActivityForResult(intent, 2);
	}
	
	private void showPopup() {
		if (popupDialog == null) {
			popupDialog = new Dialog(this, R.style.Theme_dialog);
			popupDialog.setContentView(R.layout.item_popupwindows);
	    LayoutParams lp = popupDialog.getWindow().getAttributes();  
	    lp.width = LayoutParams.MATCH_PARENT;
	    lp.dimAmount = 0.1f;
	    popupDialog.getWindow().setAttributes(lp);
	    popupDialog.getWindow().addFlags(LayoutParams.FLAG_DIM_BEHIND);
	    
			Button cameraBtn = (Button) popupDialog
					.findViewById(R.id.item_popupwindows_camera);
			Button galleryBtn = (Button) popupDialog
					.findViewById(R.id.item_popupwindows_Photo);
			Button cancelBtn = (Button) popupDialog
					.findViewById(R.id.item_popupwindows_cancel);
			cameraBtn.setOnClickListener(new AccountDialogClickListener(this));
			galleryBtn.setOnClickListener(new AccountGalleryClickListener(this));
			cancelBtn.setOnClickListener(new AccountDismissListener(this));
		}
		popupDialog.getWindow().setGravity(Gravity.BOTTOM);
		popupDialog.show();
	}
	
	private void confirmLogout() {
		new AlertDialog.Builder(this).setMessage("您确定退出登录吗？")
		.setTitle("退出提示")
		.setNegativeButton("取消", new DismissDialogListener(this))
		.setPositiveButton("确定", new AccountLogoutListener(this)).create()
		.show();
	}
	
	private void openRename() {
		Intent intent = new Intent(this, RenameActivity.class);
		startActivity(intent);
		overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}
	
	private void openChangePassword() {
		Intent intent = new Intent(this, ChangePasswordActivity.class);
		startActivity(intent);
		overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}
	
	@Override
	public void DoWithSlidingRight() {
	}

	@Override
	public void dealLogicAfterInitView() {
		backButton.setOnClickListener(this);
		portraitLayout.setOnClickListener(this);
		nicknameLayout.setOnClickListener(this);
		changePwdLayout.setOnClickListener(this);
		logoutButton.setOnClickListener(this);
		
		nicknameView.setText(nickname);
		// A saved local portrait takes precedence over the network avatar. With no stored path or
		// a missing file, the loader fetches avatarUrl and shows the default head image while
		// loading or on failure.
		File savedPortraitFile = null;
		String savedPortraitPath = settings.getPortraitPath();
		if (savedPortraitPath != null) {
			savedPortraitFile = new File(savedPortraitPath);
		}
		if (savedPortraitFile != null && savedPortraitFile.exists()) {
			Bitmap bitmap = BitmapUtil.decodeFile(savedPortraitPath);
			Bitmap scaleBitmap = BitmapUtil.toRoundBitmap(bitmap, bitmap.getWidth()/2);
			portraitView.setImageBitmap(scaleBitmap);
		} else {
			imageLoader.display(portraitView, avatarUrl, new AccountAvatarCallback(this));
		}
	}

	@Override
	public void dealLogicBeforeInitView() {
		settings = UserPrefs.getInstance(this);
		
		// All images live under Simidar/Image on external storage. The parent directory is created
		// up front so that the camera and saveBitmap can write there.
		imageDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Simidar/Image/";
		tempName = "temp.jpg";
		tempPath = imageDir + tempName;
		tempFile = new File(tempPath);
		portraitName = "portrait.jpg";
		portraitPath = imageDir + portraitName;
		portraitFile = new File(portraitPath);
		if (!tempFile.getParentFile().exists()) {
			tempFile.getParentFile().mkdirs();
		}

		imageLoader = new BitmapUtils(AccountActivity.this);
		imageLoader.configDefaultLoadingImage(R.drawable.icon_default_head);
		imageLoader.configDefaultLoadFailedImage(R.drawable.icon_default_head);
		// RGB_565 uses two bytes per pixel, and the maximum decode size is the screen size scaled
		// down by 3.
		imageLoader.configDefaultBitmapConfig(Bitmap.Config.RGB_565);
		imageLoader.configDefaultBitmapMaxSize(BitmapCommonUtils.getScreenSize(AccountActivity.this).scaleDown(3));
		
		// These are read once here: handleCropResult uploads with this userId and the fallback
		// display uses this avatarUrl, while onResume refreshes only the nickname.
		nickname = settings.getNickname();
		userId = settings.getUserId();
		avatarUrl = settings.getAvatarUrl();
	}

	@Override
	public void initView() {
		backButton = (ImageView) findViewById(R.id.title_goback);
		portraitView = (ImageView) findViewById(R.id.iv_portrait);
		portraitLayout = (RelativeLayout) findViewById(R.id.rl_myportrait);
		nicknameLayout = (RelativeLayout) findViewById(R.id.rl_nickname);
		changePwdLayout = (RelativeLayout) findViewById(R.id.rl_changepwd);
		nicknameView = (TextView) findViewById(R.id.tv_nickname);
		logoutButton = (TextView) findViewById(R.id.btn_logout);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled or failed results do nothing. Camera and gallery both feed cropImage with a
		// side of one fifth of the screen height, e.g. 384 pixels on a 1920-pixel screen.
		if (resultCode == RESULT_OK) {
			// 1: camera capture, 2: gallery pick, 3: crop result
			switch (requestCode) {
			case 1:
				LogUtil.info(logTag, "tempFile=" + tempFile);
				cropImage(Uri.fromFile(tempFile), getScreenHeight()/5);
				break;
			case 2:
				if (data != null) {
					cropImage(data.getData(), getScreenHeight()/5);
				}
				break;
			case 3:
				if (data != null) {
					handleCropResult(data);
				}
			default:
				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()){
		case R.id.title_goback:
			finishActivity();
			break;
		case R.id.rl_myportrait:
			showPopup();
			break;
		case R.id.rl_nickname:
			openRename();
			break;
		case R.id.rl_changepwd:
			openChangePassword();
			break;
		case R.id.btn_logout:
			confirmLogout();
			break;
		}
	}
	
	@Override
	protected void onDestroy() {
		// Removes the camera capture when the screen is destroyed; the saved portrait is kept.
		if (tempFile.exists()) {
			tempFile.delete();
		}
		super.onDestroy();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Rereads the nickname on every resume, so a value stored while this screen was hidden
		// shows on return.
		nickname = settings.getNickname();
		nicknameView.setText(nickname);
	}
	
	@Override
	public void setContentLayout() {
		setContentView(R.layout.account);
	}
}
