// Stand-in for the Baidu Map SDK 2.x (com.baidu.mapapi.map.PopupClickListener).
package com.baidu.mapapi.map;

public interface PopupClickListener {
	void onClickedPopup(int index);
}
