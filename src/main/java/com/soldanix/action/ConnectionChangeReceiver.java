/*
 * Reports each connectivity broadcast to one optional listener as a code: 0 for Wi-Fi, 1 for
 * mobile and -1 otherwise.
 */
package com.soldanix.action;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ConnectionChangeReceiver extends BroadcastReceiver {
    private static final String TAG = ConnectionChangeReceiver.class.getSimpleName();

    OnIndexSelectedListener listener;

    public void setListener(OnIndexSelectedListener listener) {
        this.listener = listener;
    }

    @Override
	public void onReceive(Context context, Intent intent) {
    	// 0 = wifi, 1 = mobile, -1 = no or other connection
    	int type=-1;
    	try {
            ConnectivityManager cm = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = cm.getActiveNetworkInfo();
            // With no active network the code stays -1. An active network of any other type, such
            // as Ethernet, also leaves it at -1.
            if (networkInfo != null) {
                if(networkInfo.getType()==ConnectivityManager.TYPE_WIFI){
                	type=0;
                }else if(networkInfo.getType()==ConnectivityManager.TYPE_MOBILE){
                	type=1;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if(listener!=null) listener.onIndexSelected(type);
    }
}
