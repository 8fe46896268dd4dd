package com.cf8.market.window;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.PopupWindow;

/**
 * The indicator choice window of the older K-line screen: show_TechIndex shows the given view in
 * a popup over the window, close_techindex takes it away again.
 */
public class KeyBoardWindow {

	private static PopupWindow techIndexWindow = null;

	public static void show_TechIndex(Activity activity, Window window, View view, int width, int height) {
		close_techindex(activity);
		if (view.getParent() instanceof ViewGroup) {
			((ViewGroup) view.getParent()).removeView(view);
		}
		techIndexWindow = new PopupWindow(view, width > 0 ? width * 4 / 5 : ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		techIndexWindow.showAtLocation(window.getDecorView(), Gravity.CENTER, 0, 0);
	}

	public static void close_techindex(Activity activity) {
		if (techIndexWindow != null) {
			techIndexWindow.dismiss();
			techIndexWindow = null;
		}
	}
}
