// Stand-in for the Baidu Map SDK 2.x (com.baidu.mapapi.map.MapView): an empty view that draws no map.
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class MapView extends FrameLayout {
	private final MapController controller = new MapController();
	private final List<Overlay> overlays = new ArrayList<Overlay>();

	public MapView(Context context) {
		super(context);
	}

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setBuiltInZoomControls(boolean on) {
	}

	public MapController getController() {
		return controller;
	}

	public List<Overlay> getOverlays() {
		return overlays;
	}

	/**
	 * Does nothing here; the SDK's refresh redraws the map after overlay changes.
	 */
	public void refresh() {
	}

	public void destroy() {
	}

	public void onPause() {
	}

	public void onResume() {
	}
}
