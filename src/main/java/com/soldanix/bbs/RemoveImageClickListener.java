/*
 * Detaches the picked image: hides the preview, deletes the cached file under the same name
 * ImageProcessTask writes, and clears hasImage.
 */
package com.soldanix.bbs;

import android.view.View;

import java.io.File;

class RemoveImageClickListener implements View.OnClickListener {

	final BasePostEditActivity activity;

	RemoveImageClickListener(BasePostEditActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.imageLayout.setVisibility(View.GONE);
		File imageFile = new File(activity.cacheDir, "edtimg.jpg");
		if(imageFile.exists()) imageFile.delete();
		activity.hasImage = false;
	}
}
