package com.soldanix.simulatetrade.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Saving and shrinking pictures the user keeps or uploads.
 */
public class ImageUtils {

	/** The app's picture folder (Pictures/simulatetrade on shared storage, else the app's files). */
	public static File getImageDir(Context context) {
		File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
		if (dir == null) {
			dir = new File(context.getFilesDir(), "images");
		}
		dir.mkdirs();
		return dir;
	}

	/**
	 * Saves downloaded picture bytes in the picture folder under the url's last path part and tells
	 * the media scanner.
	 */
	public static File saveImage(Context context, String url, byte[] data) throws IOException {
		String name = Uri.parse(url).getLastPathSegment();
		if (name != null) {
			name = new File(name).getName();
		}
		if (name == null || name.length() == 0 || name.equals(".") || name.equals("..")) {
			name = "img_" + System.currentTimeMillis() + ".jpg";
		}
		File file = new File(getImageDir(context), name);
		FileOutputStream out = new FileOutputStream(file);
		try {
			out.write(data);
		} finally {
			out.close();
		}
		context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
		return file;
	}

	/** Writes a shrunk JPEG copy (BitmapUtils.compressFileToBitmap) of srcPath to destPath. */
	public static File compressImage(String srcPath, String destPath) throws IOException {
		Bitmap bitmap = BitmapUtils.compressFileToBitmap(srcPath);
		if (bitmap == null) {
			return null;
		}
		File file = new File(destPath);
		FileOutputStream out = new FileOutputStream(file);
		try {
			bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
		} finally {
			out.close();
		}
		return file;
	}
}
