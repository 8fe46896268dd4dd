package com.soldanix.simulatetrade.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.cf8.network.NetworkManager;

/**
 * Network state checks for screens; availability is NetworkManager's.
 */
public class NetworkUtils {

	public static boolean isNetworkAvailable(Context context) {
		return NetworkManager.getInstance().isNetworkAvailable(context);
	}

	public static boolean isConnected(Context context) {
		return isNetworkAvailable(context);
	}

	/** True when the active network is Wi-Fi and connected. */
	public static boolean isWifi(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info != null && info.isConnected()
				&& info.getType() == ConnectivityManager.TYPE_WIFI;
	}
}
