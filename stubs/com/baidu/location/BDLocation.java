// Stand-in for the Baidu Location SDK (com.baidu.location.BDLocation): a location fix.
package com.baidu.location;

public class BDLocation {
	public double getLatitude() {
		return 0;
	}

	public double getLongitude() {
		return 0;
	}

	public float getRadius() {
		return 0;
	}

	public float getDerect() {
		return 0;
	}
}
