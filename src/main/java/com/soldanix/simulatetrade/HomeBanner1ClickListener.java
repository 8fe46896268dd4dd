/*
 * Click handler for the first small home banner: it logs an analytics event, then routes to the
 * banner's ad target.
 */
package com.soldanix.simulatetrade;

import android.app.Activity;
import android.view.View;

import com.soldanix.action.AdRouter;

class HomeBanner1ClickListener implements View.OnClickListener {

	final HomePageView outer;

	final String[] data;

	HomeBanner1ClickListener(HomePageView outer, String[] data) {
		this.outer = outer;
		this.data = data;
	}

	@Override
	public void onClick(View v) {
		com.umeng.analytics.MobclickAgent.onEvent(outer.context,
				"sy_gg_xiaotu1");
		// Type "16" passes data[5] as the last argument, type "3" passes data[2], and any other
		// type passes an empty string.
		String cls = data[0].equals("16") ? data[5] : "";
		if(data[0].equals("3")){
			AdRouter.openTarget((Activity) outer.context, data[0], data[4], data[2]);
		}else {AdRouter.openTarget((Activity) outer.context, data[0], data[4],cls);}
	}

}
