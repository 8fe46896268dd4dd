// Stand-in for the Baidu Map SDK 2.x (com.baidu.mapapi.map.PopupOverlay): shows nothing.
package com.baidu.mapapi.map;

import android.graphics.Bitmap;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class PopupOverlay extends Overlay {
	public PopupOverlay(MapView mapView, PopupClickListener listener) {
	}

	public void showPopup(Bitmap bitmap, GeoPoint point, int yOffset) {
	}

	public void hidePop() {
	}
}
