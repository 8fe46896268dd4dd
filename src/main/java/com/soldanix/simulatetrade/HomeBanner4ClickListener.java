/*
 * Click handler for the fourth small home banner: it logs its analytics event, then opens the
 * banner's ad target.
 */
package com.soldanix.simulatetrade;

import android.app.Activity;
import android.view.View;

import com.soldanix.action.AdRouter;

class HomeBanner4ClickListener implements View.OnClickListener {

	final HomePageView outer;

	final String[] data;

	HomeBanner4ClickListener(HomePageView outer, String[] data) {
		this.outer = outer;
		this.data = data;
	}

	@Override
	public void onClick(View v) {
		com.umeng.analytics.MobclickAgent.onEvent(outer.context,
				"sy_gg_xiaotu4");
		// The last argument is data[5] for type "16", data[2] for type "3", and an empty string
		// for every other type.
		String cls = data[0].equals("16") ? data[5] : "";
		if(data[0].equals("3")){
			AdRouter.openTarget((Activity) outer.context, data[0], data[4], data[2]);
		}else {
			AdRouter.openTarget((Activity) outer.context, data[0], data[4],cls);
		}
	}

}
