/*
 * Handles the server reply to a subscribe request from BlogActivity. The progress dialog is closed
 * on both success and error. On status "1", the activity's custom button is set to read subscribed
 * or subscribe, depending on whether field 3 is "1"; any other status shows field 1 as a toast.
 */
package com.soldanix.blog;

import android.text.TextUtils;

import com.soldanix.action.NetworkRequester;
import com.soldanix.simulatetrade.utils.DialogUtils;
import com.soldanix.simulatetrade.utils.ToastUtil;

class BlogSubscribeCallback implements NetworkRequester.ResponseCallback {
	
	final BlogActivity activity;
	
	BlogSubscribeCallback(BlogActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onSuccess(String response) {
		DialogUtils.dismissProgress();
		if (!TextUtils.isEmpty(response)) {
			String[] res = response.split("<\\|>");
			if (res[0].equals("1")) {
				String text = res[3].equals("1") ? "已订阅" : "订阅";
				activity.setCustomBtnText(text);
			} else {
				ToastUtil.showShortToast(activity, res[1]);
			}
		}
		
	}

	@Override
	public void onError2(com.android.volley.VolleyError error) {
		DialogUtils.dismissProgress();
	}
}
