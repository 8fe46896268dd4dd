/*
 * Close button of the popup ad: it removes the popup layout from the window manager that holds it,
 * without opening anything.
 */
package com.soldanix.simulatetrade;

import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

class PopupCloseClickListener implements View.OnClickListener {

	final HomePageView outer;

	final WindowManager windowManager;

	final LinearLayout layout;

	PopupCloseClickListener(HomePageView outer, WindowManager windowManager, LinearLayout layout) {
		this.outer = outer;
		this.windowManager = windowManager;
		this.layout = layout;
	}

	@Override
	public void onClick(View v) {
		windowManager.removeView(layout);
	}
}
