/*
 * Static helpers for files in the app's private internal storage, reached through a Context.
 * Lookups scan Context.fileList(), while reads and writes go through openFileInput and
 * openFileOutput. Every method except deleteFilesContaining returns false or null, or does
 * nothing, for a null Context, and failures are printed rather than thrown.
 */
package com.cf8.storage;

import android.content.Context;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class FileHelper {

	public static boolean fileExists(Context context, String filename) {
		boolean result = false;

		if (context != null) {
			String[] fileList = context.fileList();
			// Exact, case-sensitive name match over the private file list; containsFile behaves
			// the same way.
			for (String iFilename : fileList) {
				if (iFilename.equals(filename)) {
					result = true;
					break;
				}
			}
		}

		return result;
	}

	public static boolean containsFile(Context context, String image_path_key) {
		boolean result = false;

		if (context != null) {
			String[] fileList = context.fileList();

			for (String temp : fileList) {
				if (temp.equals(image_path_key)) {
					result = true;
					break;
				}
			}
		}

		return result;
	}

	public static boolean createDir(Context context, String temp) {
		boolean ret = false;
		if (context != null) {
			// getDir creates the directory when absent; ret reflects only that a context was
			// given.
			context.getDir(temp, Context.MODE_PRIVATE);
			ret = true;
		}
		return ret;
	}

	public static boolean deleteFile(Context context, String filename) {
		return context != null && context.deleteFile(filename);
	}

	/***
	 * 删除名称包含指定字符串的文件
	 * 
	 * @param context
	 * @param filename
	 */
	public static void deleteFilesContaining(Context context, String filename) {

		String[] fileList = context.fileList();

		List<String> deleteList = new ArrayList<String>();

		for (int i = 0; i < fileList.length; i++) {
			// Any substring matches, e.g. "chart" deletes both chart_1.dat and old_chart.
			int index = fileList[i].indexOf(filename);
			if (index >= 0) {

				deleteFile(context, fileList[i]);
			}
		}
	}

	public static String getCacheDirPath(Context context) {
		return context == null ? null : context.getCacheDir()
				.getAbsolutePath();
	}

	public static byte[] readFileBytes(Context context, String cacheFileName) {
		byte[] temp = null;
		if (context != null) {
			FileInputStream fin = null;
			try {
				fin = context.openFileInput(cacheFileName);
				// The buffer is sized from available() and filled by one read call; if opening
				// fails null is returned, and a failure after allocation returns the buffer as it
				// stands.
				temp = new byte[fin.available()];
				fin.read(temp);

			} catch (Exception e) {
				e.printStackTrace();
			}

			if (fin != null) {
				try {
					fin.close();
					fin = null;
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return temp;
	}

	public static void writeFileBytes(Context context, byte[] b,
			String cacheFileName) {
		// Null or empty arrays write nothing; MODE_PRIVATE replaces any existing content.
		if (context != null && b != null && b.length > 0) {
			FileOutputStream fout = null;
			try {
				fout = context.openFileOutput(cacheFileName, Context.MODE_PRIVATE);
				fout.write(b);
				fout.close();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (fout != null) {
					try {
						fout.close();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}

		}
	}
}
