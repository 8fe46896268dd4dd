package com.soldanix.data;

import android.content.Context;

import com.cf8.network.NetworkManager;

/**
 * Whether a network is up, for the older screens; NetworkManager decides.
 */
public class NetworkConnected {

	public static boolean isNetworkConnected(Context context) {
		return context != null && NetworkManager.getInstance().isNetworkAvailable(context);
	}
}
