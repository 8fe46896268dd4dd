// Stand-in for the Baidu Map SDK 2.x (com.baidu.mapapi.map.MyLocationOverlay): holds the fix, draws nothing.
package com.baidu.mapapi.map;

public class MyLocationOverlay extends Overlay {
	private LocationData data;

	public MyLocationOverlay(MapView mapView) {
	}

	public void enableCompass() {
	}

	public void setData(LocationData data) {
		this.data = data;
	}
}
