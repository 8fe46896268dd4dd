// Stand-in for the Baidu Location SDK (com.baidu.location.LocationClient): locates nothing, calls no listener.
package com.baidu.location;

import android.content.Context;

public class LocationClient {
	public LocationClient(Context context) {
	}

	public void registerLocationListener(BDLocationListener listener) {
	}

	public void setLocOption(LocationClientOption option) {
	}

	public void start() {
	}

	public void stop() {
	}

	public int requestLocation() {
		return -1;
	}
}
