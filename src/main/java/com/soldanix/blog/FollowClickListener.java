/*
 * Sends a follow request for the blogger shown in MyBlogListActivity when its follow button is
 * tapped.
 */
package com.soldanix.blog;

import android.view.View;

import com.soldanix.core.AppSession;
import com.soldanix.simulatetrade.application.ApiUrls;
import com.soldanix.simulatetrade.utils.DialogUtils;

class FollowClickListener implements View.OnClickListener {

	final MyBlogListActivity activity;

	FollowClickListener(MyBlogListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The request is sent only when showLoginPrompt returns false; the progress dialog opened
		// here is closed by FollowResponseCallback on both success and error.
		if (!DialogUtils.showLoginPrompt(activity)) {
			DialogUtils.showProgress(activity, "加载中，请稍后...");
			String url = String.format(ApiUrls.FOLLOW_URL, activity.user.uid,
					AppSession.getInstance().getUser().getUid());
			activity.getDataRequest().requestGet(url,
					new FollowResponseCallback(this));
		}
	}

}
