// Stand-in for the Baidu Map SDK 2.x (com.baidu.mapapi.map.MapController): moves nothing; a given end message is not sent.
package com.baidu.mapapi.map;

import android.os.Message;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class MapController {
	public void setZoom(float zoom) {
	}

	public void enableClick(boolean on) {
	}

	public void animateTo(GeoPoint point) {
	}

	public void animateTo(GeoPoint point, Message message) {
	}
}
