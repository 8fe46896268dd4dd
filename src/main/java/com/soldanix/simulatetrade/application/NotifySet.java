/*
 * Stores three notification switches (sound, vibration, sending notifications) through SPUtils:
 * each setter writes a boolean with putSetData, and each getter reads it back from the
 * SharedPreferences returned by getSetDataSP under the same key constant, so renaming a key
 * strands values saved under the old one.
 */
package com.soldanix.simulatetrade.application;

import android.content.Context;
import android.content.SharedPreferences;

import com.soldanix.data.SPUtils;

public class NotifySet {

	private final static String MSG_SOUND = "MSG_SOUND";
	private final static String MSG_VIBRATE = "MSG_VIBRATE";
	private final static String MSG_ISSENDNOTIFY = "MSG_ISSENDNOTIFY";

	private SPUtils sp;

	public NotifySet(Context context) {
		sp = SPUtils.getInstance(context);
	}

	public void set_MSG_SOUND(boolean data) {
		sp.putSetData(MSG_SOUND, data);
	}

	public void set_MSG_VIBRATE(boolean data) {
		sp.putSetData(MSG_VIBRATE, data);
	}

	public void set_MSG_ISSENDNOTIFY(boolean data) {
		sp.putSetData(MSG_ISSENDNOTIFY, data);
	}

	public boolean getMsgSound() {
		SharedPreferences sharedPreferences = sp.getSetDataSP();
		// Returns true when the key was never written, so all three switches start on; the other
		// two getters use the same default.
		return sharedPreferences.getBoolean(MSG_SOUND, true);
	}

	public boolean getMsgVibrate() {
		SharedPreferences sharedPreferences = sp.getSetDataSP();
		return sharedPreferences.getBoolean(MSG_VIBRATE, true);
	}

	public boolean getMsgIssendnotify() {
		SharedPreferences sharedPreferences = sp.getSetDataSP();
		return sharedPreferences.getBoolean(MSG_ISSENDNOTIFY, true);
	}

}
