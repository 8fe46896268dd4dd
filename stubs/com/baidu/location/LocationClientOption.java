// Stand-in for the Baidu Location SDK (com.baidu.location.LocationClientOption).
package com.baidu.location;

public class LocationClientOption {
	public void setOpenGps(boolean open) {
	}

	public void setCoorType(String type) {
	}

	public void setScanSpan(int millis) {
	}
}
