package com.soldanix.simulatetrade.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies a file bundled in res/raw (named without its extension) to the shared storage root.
 */
public class CopyDB {

	/** E.g. "search.zip" copies R.raw.search to &lt;storage&gt;/search.zip; false when it fails. */
	public static boolean copy2(Context context, String fileName) {
		String resName = fileName.contains(".") ? fileName.substring(0, fileName.lastIndexOf('.')) : fileName;
		int id = context.getResources().getIdentifier(resName, "raw", context.getPackageName());
		if (id == 0) {
			return false;
		}
		File target = new File(Environment.getExternalStorageDirectory(), fileName);
		InputStream in = null;
		OutputStream out = null;
		try {
			in = context.getResources().openRawResource(id);
			out = new FileOutputStream(target);
			byte[] buf = new byte[8192];
			int n;
			while ((n = in.read(buf)) > 0) {
				out.write(buf, 0, n);
			}
			return true;
		} catch (Exception e) {
			AppLogger.error("CopyDB", fileName + ": " + e.getMessage());
			return false;
		} finally {
			try {
				if (in != null) in.close();
				if (out != null) out.close();
			} catch (Exception ignored) {
			}
		}
	}
}
