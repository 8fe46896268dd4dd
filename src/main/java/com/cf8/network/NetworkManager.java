/*
 * Reports device connectivity through the system ConnectivityManager and can open the wireless
 * settings screen. One shared instance from getInstance holds a Context given by setContext, which
 * checkConnected and showToast need. checkConnected stores the type name of the first connected
 * network, which getTypeName2 returns and showToast displays.
 */
package com.cf8.network;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.State;
import android.provider.Settings;
import android.widget.Toast;

public class NetworkManager {

	private static NetworkManager instance = null;
	private String typeName = "";
	private Context context = null;

	public void setContext(Context context) {
		this.context = context;
	}

	public String getTypeName2() {
		return this.typeName;
	}

	public boolean checkConnected() {
		boolean ret = false;
		// Throws NullPointerException if setContext has not been called, since context starts
		// null.
		ConnectivityManager manager = (ConnectivityManager) this.context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (manager != null) {
			NetworkInfo[] infos = manager.getAllNetworkInfo();
			if (infos != null) {
				// Stops at the first CONNECTED entry, so with several networks up only that one's
				// name is kept; typeName keeps its earlier value when none is connected.
				for (int i = 0; i < infos.length; i++) {
					if (infos[i].getState() == State.CONNECTED) {
						this.typeName = infos[i].getTypeName();
						ret = true;
						break;
					}
				}
			}
		}
		return ret;
	}

	public void showToast() {
		Toast.makeText(this.context, typeName, Toast.LENGTH_LONG).show();
	}

	/**
	 * 打开网络设置界面
	 */
	public void openNetworkSettings(Context context) {
		if (context != null) {
			Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
			context.startActivity(intent);
		}
	}

	/***
	 * 判断当前网络是否可用
	 * 
	 * @param context
	 * @return
	 */
	public boolean isNetworkAvailable(Context context) {

		boolean status = true;
		ConnectivityManager connect = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		// Indexes 0 and 1 are ConnectivityManager's TYPE_MOBILE and TYPE_WIFI; either info may be
		// null on a device without that network.
		NetworkInfo mobileInfo = connect.getNetworkInfo(0);
		NetworkInfo wifiInfo = connect.getNetworkInfo(1);
		State mobile = mobileInfo != null ? mobileInfo.getState() : null;
		State wifi = wifiInfo != null ? wifiInfo.getState() : null;

		// The empty branches leave status true, so mobile or wifi that is connected or still
		// connecting counts as available.
		if (mobile == State.CONNECTED) {

		} else if (mobile == State.CONNECTING) {

		} else if (wifi == State.CONNECTED) {

		} else if (wifi == State.CONNECTING) {

		} else {
			status = false;
		}

		return status;
	}

	public static synchronized NetworkManager getInstance() {
		if (instance == null) {
			instance = new NetworkManager();
		}
		return instance;
	}

}
