// Stand-in for the Baidu Map SDK 2.x search (com.baidu.mapapi.search.MKPoiInfo): one place found.
package com.baidu.mapapi.search;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class MKPoiInfo {
	public String name;
	public String address;
	public String phoneNum;
	public GeoPoint pt;
}
