/*
 * Opens the image viewer with the fragment's avatar as a one-element URL list under the key "url".
 */
package com.soldanix.simulatetrade;

import android.content.Intent;
import android.view.View;

import com.soldanix.live.ImageActivity;

import java.util.ArrayList;

/**
 * 图片预览
 */
class ImagePreviewClickListener implements View.OnClickListener {

	final MasterHandCenterFragment fragment;

	ImagePreviewClickListener(MasterHandCenterFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Intent imageIntent = new Intent(fragment.hostActivity, ImageActivity.class);
		ArrayList<String> imageList = new ArrayList<>();
		// The "_360.jpg" suffix is replaced by ".jpg", so a_360.jpg becomes a.jpg; URLs without
		// that suffix pass through unchanged.
		imageList.add(fragment.avatarUrl.replace("_360.jpg", ".jpg"));
		imageIntent.putStringArrayListExtra("url", imageList);
		fragment.startActivity(imageIntent);
	}

}
