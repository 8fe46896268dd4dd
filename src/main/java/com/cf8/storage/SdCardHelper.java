/*
 * Path-based helpers for external storage: a mount check, directory creation, listing, deletion,
 * and whole-file byte reads and writes. writeFile and readFile consult isSdCardMounted first,
 * while the other methods work on the given path directly.
 */
package com.cf8.storage;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class SdCardHelper {

	/***
	 * sd卡是否挂载
	 * 
	 * @return
	 */
	public static boolean isSdCardMounted() {
		String state = Environment.getExternalStorageState();

		// A read-only mount also counts, so true does not promise that writeFile can succeed.
		if (state.equals(Environment.MEDIA_MOUNTED)) {
			return true;
		}
		if (state.equals(Environment.MEDIA_MOUNTED_READ_ONLY)) {
			return true;
		}
		return false;

	}

	/***
	 * 创建目录
	 * 
	 * @param folder_path
	 * @return
	 */
	public static boolean makeDir(String folder_path) {
		File file = new File(folder_path);
		boolean ret = file.exists();
		if (!ret) {
			// mkdir creates only the last path segment, so the parent must already exist; an
			// existing path returns true unchanged.
			ret = file.mkdir();
		}
		return ret;

	}

	/***
	 * 删除文件
	 * 
	 * @param filePath
	 * @return
	 */
	public static boolean deleteFile(String filePath) {
		File file = new File(filePath);
		return file.exists() && file.delete();

	}

	/***
	 * 文件列表
	 * 
	 * @param dir_path
	 * @return
	 */
	public static String[] listFiles(String dir_path) {
		File file = new File(dir_path);
		String[] array = file.list();
		// File.list gives null for a missing or non-directory path; an empty directory is mapped
		// to null too, so callers check only for null.
		if (array != null && array.length == 0) {
			array = null;
		}
		return array;

	}

	/****
	 * 写文件返回写入状态码：-1表示sd卡挂载失败，-2表示写入失败
	 * 
	 * @param folder_path
	 * @param filename
	 * @param b
	 * @return
	 */
	public static int writeFile(String folder_path, String filename, byte[] b) {
		int status = -2;

		if (!isSdCardMounted()) {
			status = -1;
		} else {
			FileOutputStream fout = null;

			try {
				File folder_file = new File(folder_path);
				// The name is appended without a separator, so folder_path needs a trailing one,
				// e.g. "/sdcard/app/" + "a.bin".
				File file = new File(folder_path + filename);

				if (!folder_file.exists()) {
					// If the folder cannot be made, createNewFile or the stream throws and status
					// stays -2.
					folder_file.mkdir();
				}
				if (!file.exists()) {
					file.createNewFile();
				}
				fout = new FileOutputStream(file);
				fout.write(b);
				fout.close();
				// Status becomes 0 only after the whole array is written; any exception leaves -2.
				status = 0;
			} catch (Exception e) {
			} finally {
				if (fout != null) {
					try {
						fout.close();
						fout = null;
					} catch (IOException e) {
					}
				}
			}

		}
		return status;
	}

	/***
	 * 读文件
	 * 
	 * @param file_path
	 * @return
	 */
	public static byte[] readFile(String file_path) {
		byte[] temp = null;
		if (isSdCardMounted()) {
			File file = new File(file_path);

			FileInputStream fin = null;
			try {
				if (file.exists()) {
					fin = new FileInputStream(file);

					int size = fin.available();
					// An empty file yields null, the same as a missing file, an unmounted card or
					// a read error.
					if (size == 0) {
						fin.close();
					} else {
						temp = new byte[size];
						fin.read(temp);
						fin.close();
					}
				}
			} catch (IOException e) {
			} finally {
				if (fin != null) {
					try {
						fin.close();
						fin = null;
					} catch (IOException e) {
					}
				}
			}

		}
		return temp;
	}
}
