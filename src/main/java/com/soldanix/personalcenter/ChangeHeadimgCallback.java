/*
 * Handles the reply to an avatar change: the global progress is hidden on success and error, and
 * status "1" shows the server message, returns result code 200 with no data to the caller and
 * closes the screen; other statuses only show the message.
 */
package com.soldanix.personalcenter;

import android.text.TextUtils;

import com.soldanix.action.NetworkRequester;
import com.soldanix.simulatetrade.utils.DialogUtils;
import com.soldanix.simulatetrade.utils.ToastUtil;

class ChangeHeadimgCallback implements NetworkRequester.ResponseCallback {
	final ChangeHeadimgActivity activity;

	ChangeHeadimgCallback(ChangeHeadimgActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String dataRep) {
		DialogUtils.dismissProgress();
		if (!TextUtils.isEmpty(dataRep)) {
			String[] datas = dataRep.split("<\\|>");
			if (datas[0].equals("1")) {
				ToastUtil.showShortToast(activity, datas[1]);
				activity.setResult(200, null);
				activity.finish();
			} else {
				ToastUtil.showShortToast(activity, datas[1]);
			}
		}
	}

	@Override
	public void onError2(com.android.volley.VolleyError result) {
		DialogUtils.dismissProgress();
	}
}
