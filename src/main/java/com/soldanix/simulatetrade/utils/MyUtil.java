/*
 * Static helpers for showing dialogs and toasts, reading and writing text files on storage, and
 * parsing numbers with a zero fallback. The progress dialog and the toast are held in static
 * fields, so each new one first dismisses or cancels the one shown before it.
 */
package com.soldanix.simulatetrade.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class MyUtil {
	private static Dialog mProgressDialog; // 进度条
	private static Toast mToast; // 吐丝
	/**
	 * Resolved once when the class loads, because the field is static final.
	 */
	public static final String SD_PATH = Environment.getExternalStorageDirectory()
			.getAbsolutePath(); // 获取外存路径
	
	/** 显示异步请求返回的结果 **/
	public static final void showResultDialog(Context context, String msg, String title) {
		if (msg != null) {
			// Commas become line breaks, so "code=0,msg=ok" shows as two lines, and a null msg
			// shows nothing.
			String rmsg = msg.replace(",", "\n");
			AppLogger.debug("Util", rmsg);
			new AlertDialog.Builder(context).setTitle(title).setMessage(rmsg).setNegativeButton("知道了", null).create().show();
		}
	}

	/** 显示进度条 **/
	public static final void showProgressDialog(Context context, String title, String message) {
		// Dismissing first keeps a single tracked dialog, so dismissDialog clears the one shown
		// last.
		dismissDialog();
		mProgressDialog = ProgressDialog.show(context, TextUtils.isEmpty(title) ? "请稍候" : title, TextUtils.isEmpty(
				message) ? "正在加载..." : message);
	}

	/** 释放进度条 **/
	public static final void dismissDialog() {
		if (mProgressDialog != null) {
			mProgressDialog.dismiss();
			mProgressDialog = null;
		}
	}

	/**
	 * 显示提示信息
	 * 
	 * @param activity
	 * @param message
	 */
	public static final void toastMessage(final Activity activity, final String message, final String logLevel) {
		// Posting to the UI thread lets background threads call this, and the cancel-then-show
		// step happens there.
		activity.runOnUiThread(new Runnable() {
			public void run() {
				if (mToast != null) {
					mToast.cancel();
					mToast = null;
				}
				mToast = Toast.makeText(activity, message, Toast.LENGTH_SHORT);
				mToast.show();
			}
		});
	}

	/**
	 * 显示提示信息
	 * 
	 * @param activity
	 * @param message
	 */
	public static final void toastMessage(Activity activity, String message) {
		toastMessage(activity, message, null);
	}

	/** 判断外存是否可用 **/
	public static boolean isAvaliable() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	/**
	 * 保存字符串文件
	 * 
	 * @param absPath
	 *            文件存储路径
	 * @param fileName
	 *            文件名
	 * @param isAppend
	 *            是否追加？
	 * @param content
	 *            要写入的内容
	 */
	public static boolean writeString(String absPath, String fileName, boolean isAppend, String content) {
		boolean isWritten = false;
		File file = new File(absPath);
		// Creates missing parent directories before opening the file.
		if(!file.exists() || !file.isDirectory()) // 不存在则创建
			file.mkdirs();

		try {
			BufferedWriter bw = new BufferedWriter(new FileWriter(absPath+File.separator+fileName, isAppend));
			try {
				bw.write(content);
				bw.flush();
			} finally {
				bw.close();
			}
			// Reached only when write, flush and close all succeed, and any IOException leaves the
			// result false.
			isWritten = true;
		} catch (IOException e) {
			e.printStackTrace();
		}
		return isWritten;
	}
	
	/**
	 * 读取字符串文件
	 * 
	 * @param absFileName
	 *            文件名（绝对路径）
	 * @return 文件内容，如果不存在，返回null
	 */
	public static List<String> readStringList(String absFileName) {
		File file = new File(absFileName);
		// Returns null for a missing path or a directory, while an empty file gives an empty list.
		if (!file.exists() || !file.isFile())
			return null;
		try {
			List<String> list = new ArrayList<String>();
			BufferedReader br = new BufferedReader(new FileReader(file));
			try {
				String line = null;
				while ((line=br.readLine()) != null) list.add(line);
			} finally {
				br.close();
			}
			return list;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * 字符串转换为数字
	 * 
	 * @param value
	 */
	public static int toInteger(String value){
		// Null or unparsable input yields 0, for example "12a" gives 0, so callers cannot tell a
		// failure from a real zero. The other converters below follow the same rule.
		int num = 0;
		try {
			num = Integer.parseInt(value);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return num;
	}
	
	public static float toFloat(String value){
		float num = 0;
		try {
			num = Float.parseFloat(value);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return num;
	}	
	
	public static long toLong(String value){
		long num = 0;
		try {
			num = Long.parseLong(value);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return num;
	}
	
	public static double toDouble(String value){
		double num = 0;
		try {
			num = Double.parseDouble(value);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return num;
	}

}
