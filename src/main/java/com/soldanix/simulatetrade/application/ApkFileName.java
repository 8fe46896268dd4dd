package com.soldanix.simulatetrade.application;

import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

/**
 * Name of the update APK that UpdateManager downloads, and the installed app's version and the
 * device id sent with logins and requests.
 */
public class ApkFileName {

	/** File name the update download is saved under. */
	public String getFileName() {
		return "simulatetrade.apk";
	}

	/** versionName from the package manager, "" when it cannot be read. */
	public static String getVersionName(Context context) {
		try {
			String v = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
			return v == null ? "" : v;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}

	/**
	 * The phone's device id; without the phone permission (or a phone) the Android id, and ""
	 * when neither is known.
	 */
	public static String getImei(Context context) {
		String id = null;
		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			if (tm != null) {
				id = tm.getDeviceId();
			}
		} catch (SecurityException e) {
			id = null;
		} catch (RuntimeException e) {
			id = null;
		}
		if (id == null || id.length() == 0) {
			id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		}
		return id == null ? "" : id;
	}
}
