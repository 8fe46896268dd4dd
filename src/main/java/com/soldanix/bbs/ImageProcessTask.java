/*
 * Runs on a worker thread. It turns a camera or album result into a compressed bitmap, writes it
 * as JPEG to the activity's cache directory under its image name, and sends a 100 by 140 thumbnail
 * to imageHandler.
 */
package com.soldanix.bbs;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.Message;

import com.soldanix.simulatetrade.utils.BitmapUtils;

import java.io.File;
import java.io.FileOutputStream;

class ImageProcessTask implements Runnable{

	final BasePostEditActivity activity;
	final int requestCode;
	final Intent data;

	ImageProcessTask(BasePostEditActivity activity, int requestCode, Intent data){
		this.activity = activity;
		this.requestCode = requestCode;
		this.data = data;
	}

	@Override
	public void run() {
		Bitmap bitmap = null;
		// Any other request code leaves bitmap null, and the task ends without touching the file
		// or the preview.
		if (requestCode == activity.requestCamera) {
			bitmap = BitmapUtils.compressFileToBitmap(activity.cacheDir +
					"/" + activity.getImagePaths());
		} else if (requestCode == activity.requestAlbum) {
			bitmap = BitmapUtils.uriToCompressedBitmap(activity, data.getData());
		}

		if (bitmap == null)
			return;

		try {
			File fileDir = new File(activity.cacheDir, activity.getImagePaths());
			fileDir.createNewFile();
			// The camera's own file is overwritten here, so the stored file is the re-encoded copy
			// at quality 100.
			FileOutputStream fileOut = new FileOutputStream(fileDir);
			try {
				if (bitmap != null)
					bitmap.compress(Bitmap.CompressFormat.JPEG, 100,
							fileOut);
				fileOut.flush();
			} finally {
				fileOut.close();
			}

			Message msg = new Message();
			msg.obj = ThumbnailUtils.extractThumbnail(bitmap, 100, 140);
			activity.imageHandler.sendMessage(msg);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Recycled only after the thumbnail has been extracted from it.
		if (bitmap != null && bitmap.isRecycled() == false) {
			bitmap.recycle();
		}
	}
}
