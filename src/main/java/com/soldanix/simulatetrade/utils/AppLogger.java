/*
 * Sends app log messages to JLog at four levels (info, debug, error, verbose), either under the
 * fixed default tag or under a tag the caller passes. logException turns an exception and its
 * stack trace into one error entry. A private helper can write given text to a timestamped file
 * under /sdcard/cf8Exception/, but only when external storage is mounted.
 */
package com.soldanix.simulatetrade.utils;

import android.os.Environment;

import com.jiongbull.jlog.JLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * App的日志封装类
 */
public class AppLogger {
	//默认的日志标签
	private static final String TAG = "cf8";
    //日志信息
	public static void info(String message) {
	    // Every one-argument method logs under TAG; the two-argument methods below take the tag
	    // from the caller.
	    JLog.i(TAG, message);
	}
	public static void debug(String message) {
	    JLog.d(TAG, message);
	}
	public static void error(String message) {
	    JLog.e(TAG, message);
	}
	public static void verbose(String message) {
	    JLog.v(TAG, message);
	}
	
    //指定标签的日志信息
    public static void info(String tag, String message) {
        JLog.i(tag, message);
    }
    public static void debug(String tag, String message) {
    	JLog.d(tag, message);
    }
    public static void error(String tag, String message) {
    	JLog.e(tag, message);
    }
    public static void verbose(String tag, String message) {
    	JLog.v(tag, message);
    }
    
	/**
	 * 记录异常信息
	 * @param ex
	 */
	public static void logException(Exception ex){
		String error = "Exception-->" + ex.toString();
 		StackTraceElement[] elements = ex.getStackTrace();
		// Each frame goes on its own indented line, so the whole trace reaches JLog as a single
		// error entry rather than one entry per frame.
		for(StackTraceElement item : elements){	
			error += "\n          " + item.toString();
		}
		JLog.e(TAG, error);
	}
	/**
	 * 将收集的信息保存到SD上
	 * @param error
	 * @param e
	 */
	private static void saveExceptionLog(String error, Exception e) {

		try {
			// The timestamp has second resolution, so two saves for the same exception class
			// within one second get the same file name, and FileOutputStream without append
			// replaces the earlier content.
			String timestamp = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss").format(new Date());
			String fileName = timestamp + "-" + e.getClass() + ".log";

			// 定义SD卡存储路径
			if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
				//路径尾部要加上/，防止和文件名的分割符号混淆
			    String path = "/sdcard/cf8Exception/";
				File dir = new File(path);
				if (!dir.exists())
					dir.mkdirs();
				FileOutputStream fos = new FileOutputStream(path + fileName);
				fos.write(error.getBytes());
				fos.close();
			}

		} catch (IOException ex) {
		}
	}
	

    /** Same as info. */
    public static void log(String message) {
        info(message);
    }
}
