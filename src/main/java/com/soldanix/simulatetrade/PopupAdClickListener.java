/*
 * Handles a tap on the popup ad: it logs an analytics event, routes to the ad target with the same
 * type rules as the home banners, then removes the popup from the window manager.
 */
package com.soldanix.simulatetrade;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.soldanix.action.AdRouter;

class PopupAdClickListener implements View.OnClickListener {

	final HomePageView outer;

	final String[] data;

	final WindowManager windowManager;

	final LinearLayout layout;

	PopupAdClickListener(HomePageView outer, String[] data, WindowManager windowManager, LinearLayout layout) {
		this.outer = outer;
		this.data = data;
		this.windowManager = windowManager;
		this.layout = layout;
	}

	@Override
	public void onClick(View v) {
		com.umeng.analytics.MobclickAgent.onEvent(outer.context,
				"sy_tanchuguanggao");
		String cls = data[0].equals("16") ? data[5] : "";
		if(data[0].equals("3")){
			AdRouter.openTarget((Activity) outer.context, data[0], data[4], data[2]);
		}else {
			AdRouter.openTarget((Activity) outer.context, data[0], data[4],cls);
		}
		// The popup is removed only after routing, so if openTarget throws, this line is not
		// reached.
		windowManager.removeView(layout);
	}
}
