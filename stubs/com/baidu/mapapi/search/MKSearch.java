// Stand-in for the Baidu Map SDK 2.x search (com.baidu.mapapi.search.MKSearch): searches nothing, calls no listener.
package com.baidu.mapapi.search;

import com.baidu.mapapi.BMapManager;
import com.baidu.platform.comapi.basestruct.GeoPoint;

public class MKSearch {
	public static void setPoiPageCapacity(int capacity) {
	}

	public boolean init(BMapManager manager, MKSearchListener listener) {
		return false;
	}

	public int poiSearchNearBy(String key, GeoPoint center, int radius) {
		return -1;
	}
}
