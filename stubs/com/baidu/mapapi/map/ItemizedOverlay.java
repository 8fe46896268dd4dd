// Stand-in for the Baidu Map SDK 2.x (com.baidu.mapapi.map.ItemizedOverlay): keeps the markers, draws nothing.
package com.baidu.mapapi.map;

import android.graphics.drawable.Drawable;

import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.List;

public class ItemizedOverlay<T extends OverlayItem> extends Overlay {
	private final List<T> items = new ArrayList<T>();

	/**
	 * Ignores both arguments; the SDK's overlay draws this default marker on the given map.
	 */
	public ItemizedOverlay(Drawable marker, MapView mapView) {
	}

	public void addItem(List<T> list) {
		items.addAll(list);
	}

	public boolean removeAll() {
		items.clear();
		return true;
	}

	public T getItem(int index) {
		return items.get(index);
	}

	public int size() {
		return items.size();
	}

	protected boolean onTap(int index) {
		return false;
	}

	public boolean onTap(GeoPoint point, MapView mapView) {
		return false;
	}
}
