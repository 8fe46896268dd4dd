// Stand-in for the Baidu Map SDK 2.x (com.baidu.mapapi.map.LocationData): a location fix for MyLocationOverlay.
package com.baidu.mapapi.map;

public class LocationData {
	public double latitude;
	public double longitude;
	public float accuracy;
	public float direction;
}
