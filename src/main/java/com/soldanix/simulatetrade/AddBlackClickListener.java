/*
 * On click, sends a GET request built from the ApiUrls.ADD_BLACK template, and the activity itself
 * receives the response.
 */
package com.soldanix.simulatetrade;

import android.view.View;

import com.soldanix.core.AppSession;
import com.soldanix.simulatetrade.application.ApiUrls;

class AddBlackClickListener implements View.OnClickListener {
	final AddBlackActivity activity;

	AddBlackClickListener(AddBlackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		int uid = AppSession.getInstance().getUser().getUid();
		// The signed-in user's uid fills the first placeholder and the activity's uid field fills
		// the second.
		String url = String.format(ApiUrls.ADD_BLACK, uid, activity.uid);
		activity.getDataRequest().requestGet(url, activity);
	}
}
