/*
 * Reads the reply to a follow request and closes the progress dialog on both outcomes. On status
 * "1", the follow button reads unsubscribe when field 3 is "1" and subscribe otherwise; any other
 * status shows field 1 as a toast.
 */
package com.soldanix.blog;

import android.text.TextUtils;

import com.soldanix.action.NetworkRequester;
import com.soldanix.simulatetrade.utils.DialogUtils;
import com.soldanix.simulatetrade.utils.ToastUtil;

class FollowResponseCallback implements NetworkRequester.ResponseCallback {

	final FollowClickListener clickHandler;

	FollowResponseCallback(FollowClickListener clickHanlder) {
		this.clickHandler = clickHanlder;
	}

	@Override
	public void onSuccess(String response) {
		DialogUtils.dismissProgress();
		if (!TextUtils.isEmpty(response)) {
			String[] res = response.split("<\\|>");
			if (res[0].equals("1")) {
				// Uses the same rule as the profile follow flag handled on page 1 in
				// MyBlogListActivity.
				String str = res[3].equals("1") ? "取消订阅" : "订阅";
				clickHandler.activity.followButton.setText(str);
			} else {
				ToastUtil.showShortToast(clickHandler.activity, res[1]);
			}
		}
	}

	@Override
	public void onError2(com.android.volley.VolleyError error) {
		DialogUtils.dismissProgress();
	}

}
