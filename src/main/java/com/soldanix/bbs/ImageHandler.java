/*
 * Runs on the thread that constructed the activity, showing the thumbnail sent by ImageProcessTask
 * in the preview area and marking that an image is attached.
 */
package com.soldanix.bbs;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.View;

class ImageHandler extends Handler{
	final BasePostEditActivity activity;

	ImageHandler(BasePostEditActivity activity){
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		Bitmap bitmap = (Bitmap) msg.obj;
		activity.imageLayout.setVisibility(View.VISIBLE);
		activity.imagePreview.setImageBitmap(bitmap);
		activity.hasImage = true;
	}
}
