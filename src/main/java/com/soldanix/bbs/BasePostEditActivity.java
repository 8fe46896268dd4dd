/*
 * Provides the shared post editor: a title field, a content field with a live remaining-character
 * count, an emoji panel, a stock-code inserter and one optional attached image. An image comes
 * through a chooser dialog, then either the camera-permission check or the album. onActivityResult
 * hands the result to a background ImageProcessTask, which writes the picture as one JPEG in the
 * cache directory and posts a thumbnail back through imageHandler. Subclasses read hasImages,
 * getCacheDirPath and getImagePaths to find that file, and can retitle the screen or change the
 * length limit once onCreate has run.
 */
package com.soldanix.bbs;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soldanix.action.DialogBuilder;
import com.soldanix.action.FaceUtils;
import com.soldanix.action.ViewBinder;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.BaseActivity;
import com.soldanix.simulatetrade.utils.BitmapUtils;
import com.soldanix.simulatetrade.utils.SpecialCharFilter;

import java.io.File;
import java.util.Timer;

public class BasePostEditActivity extends BaseActivity {

	public EditText contentEdit, titleEdit;
	public ImageView emojiButton, codeButton, imageButton;
	RelativeLayout imageLayout;
	ImageView imagePreview;
	private LinearLayout editLayout;
	TextView wordCount;

	/**
	 * Set in onCreate; the picked image is written to and deleted from this directory under
	 * IMAGE_NAME.
	 */
	String cacheDir;
	private static final String IMAGE_NAME = "edtimg.jpg";
	private static final int REQUEST_CAMERA_PERMISSION = 301;

	/**
	 * Request codes for startActivityForResult; ImageProcessTask compares the returned code
	 * against these two to choose how to decode the image.
	 */
	int requestAlbum = 1;
	int requestCamera = 2;

	private View facePanel;

	private Timer keyboardTimer;

	/**
	 * Set by ImageHandler once a thumbnail is shown and cleared by RemoveImageClickListener.
	 */
	boolean hasImage = false;
	public void cancle(View view){
		finish();
	}

	public boolean hasImages(){
		return hasImage;
	}

	public void setTopTitle(String title) {
		((TextView) findViewById(R.id.wpost_tv)).setText(title);
	}

	public String getImagePaths(){
		return IMAGE_NAME;
	}

	public String getCacheDirPath(){
		return cacheDir;
	}

	/**
	 * Built while the activity is constructed, so it is bound to that thread's looper and runs
	 * handleMessage there even though ImageProcessTask posts from a worker thread.
	 */
	Handler imageHandler = new ImageHandler(this);

	int maxLength = 1000;

	/**
	 * Replaces both content filters, so the special-character filter is added back alongside the
	 * new LengthFilter. It also recounts from the trimmed text, e.g. limit 500 with "  hi " shows
	 * 498. Call it only after onCreate, since wordCount and contentEdit are null before that.
	 */
	public void setMaxLength(int length) {
		this.maxLength = length;
		wordCount.setText("" + (maxLength - contentEdit.getText().toString()
				.trim().length()));
		contentEdit.setFilters(new InputFilter[]{new SpecialCharFilter(),
				new InputFilter.LengthFilter(maxLength)});

	}

	public void setTitleText2(String string) {
		titleEdit.setText(string);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_other_edit);

		cacheDir = BitmapUtils.getCacheDirPath(this);
		contentEdit = (EditText) findViewById(R.id.wpost_et);
		titleEdit = (EditText) findViewById(R.id.wpost_title);
		imagePreview = (ImageView) findViewById(R.id.wpost_img);
		imageLayout = (RelativeLayout) findViewById(R.id.wpost_imglayout);
		findViewById(R.id.wpost_remimg).setOnClickListener(new RemoveImageClickListener(this));

		imageButton = (ImageView) findViewById(R.id.wpost_getimg);
		imageButton.setOnClickListener(new PickImageClickListener(this));

		codeButton = (ImageView) findViewById(R.id.wpost_code);
		codeButton.setOnClickListener(new StockKeyboardClickListener(this));
		wordCount = (TextView) findViewById(R.id.wpost_wordnum);
		wordCount.setText("" + (maxLength - contentEdit.getText().toString().trim().length()));

		contentEdit.addTextChangedListener(new ContentWordCountWatcher(this));

		// The content limit here is the literal 1000, matching the default maxLength; setMaxLength
		// changes both together.
		contentEdit.setFilters(new InputFilter[]{new SpecialCharFilter(), new InputFilter.LengthFilter(1000)});
		titleEdit.setFilters(new InputFilter[]{new SpecialCharFilter(), new InputFilter.LengthFilter(40)});

		// The panel is created hidden and appended to the edit layout; ViewBinder then wires the
		// emoji button to toggle it against the content field.
		facePanel = FaceUtils.showFacePanel(this, contentEdit, 2);
		facePanel.setVisibility(View.GONE);
		editLayout = (LinearLayout) findViewById(R.id.wpos_layout);
		editLayout.addView(facePanel);

		emojiButton = (ImageView) findViewById(R.id.wpost_bq);
		ViewBinder.with(this).setFacePanel(facePanel).setRootView(findViewById(R.id.wpost_lin)).setEditText(contentEdit).setFaceButton(emojiButton).bind();
	}

	@Override
	protected void onResume() {
		// Cancelling first keeps at most one pending keyboard task when onResume runs repeatedly.
		if (keyboardTimer != null) {
			keyboardTimer.cancel();
		}
		keyboardTimer = new Timer();
		// ShowKeyboardTask fires 300 ms later on the timer thread.
		keyboardTimer.schedule(new ShowKeyboardTask(this), 300);

		super.onResume();

	}

	@Override
	protected void onPause() {
		// Nulling the timer after cancel stops the keyboard task from firing once the screen is no
		// longer in front.
		if (keyboardTimer != null) {
			keyboardTimer.cancel();
			keyboardTimer = null;
		}
		super.onPause();
	}

	final void showImagePicker(){
		new DialogBuilder(this).builder().setCancelable(true).setCanceledOnTouchOutside(true)
				.addItem("拍照", 0, new CameraPermissionCallback(this))
				.addItem("选择相册图片", 0, new AlbumSelectCallback(this)).show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Camera and album both return RESULT_OK here; decoding and file writing run on a new
		// thread so the UI thread is not blocked.
		if (resultCode == RESULT_OK) {
			new Thread(new ImageProcessTask(this, requestCode, data)).start();
		} else if (resultCode == 256 * 4096 + 1) {
			// 股票代码选择结果，插入为“名称(代码)”
			String name = data.getStringExtra("name");
			// Codes below 100000 get 2000000 added, e.g. name "X" with code 600 appends
			// "X(2000600)"; codes of 100000 or more are used as they are.
			int code = data.getIntExtra("code", 0);
			if (code < 100000)
				code = 2000000 + code;
			String result = name + "(" + code + ")";
			contentEdit.append(result);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	final void launchCamera(){
		Intent intent = new Intent(
				MediaStore.ACTION_IMAGE_CAPTURE);
		// "output" is the key of MediaStore.EXTRA_OUTPUT, so the camera app saves the full photo
		// to the same file that ImageProcessTask later reads.
		intent.putExtra("output", Uri
				.fromFile(new File(cacheDir, "edtimg.jpg")));
		startActivityForResult(intent, requestCamera);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @android.support.annotation.NonNull String[] permissions, @android.support.annotation.NonNull int[] grantResults) {
		// CameraPermissionCallback requests with the literal 301, so that value and
		// REQUEST_CAMERA_PERMISSION must stay equal. An empty grantResults, as when the request is
		// interrupted, is treated as a denial and shows the explanation dialog.
		if (requestCode == REQUEST_CAMERA_PERMISSION) {
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				launchCamera();
			} else {
				new AlertDialog.Builder(BasePostEditActivity.this).setTitle("权限获取失败").setMessage("获取相机权限失败，请在设置中授权后再使用。")
						.setPositiveButton("好的", new DismissDialogListener(this)).show();
			}
		}
	}
}
