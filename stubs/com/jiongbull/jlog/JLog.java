// Stand-in for the JLog logger (com.jiongbull.jlog.JLog): writes to android.util.Log while debug
// is on.
package com.jiongbull.jlog;

import android.content.Context;
import android.util.Log;

public class JLog {
	private static final String TAG = "JLog";
	private static final Settings settings = new Settings();

	/**
	 * The context is ignored here, and logs go only to android.util.Log.
	 */
	public static Settings init(Context context) {
		return settings;
	}

	public static Settings getSettings() {
		return settings;
	}

	public static void v(String tag, String msg) {
		if (settings.debug) Log.v(tag, String.valueOf(msg));
	}

	public static void d(String msg) {
		d(TAG, msg);
	}

	public static void d(String tag, String msg) {
		if (settings.debug) Log.d(tag, String.valueOf(msg));
	}

	public static void i(String tag, String msg) {
		if (settings.debug) Log.i(tag, String.valueOf(msg));
	}

	public static void e(String msg) {
		e(TAG, msg);
	}

	public static void e(String tag, String msg) {
		if (settings.debug) Log.e(tag, String.valueOf(msg));
	}

	public static void e(Throwable t) {
		if (settings.debug) Log.e(TAG, String.valueOf(t), t);
	}
}
