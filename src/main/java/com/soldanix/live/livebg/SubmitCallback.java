/*
 * Handles the reply to publishing the chosen opinion. The progress dialog is dismissed and the
 * message in part 1 is shown as a toast either way. On status "1" it sets result code 100 and
 * finishes, so the result goes back to the activity that started it for a result.
 */
package com.soldanix.live.livebg;

import android.text.TextUtils;

import com.soldanix.action.NetworkRequester;
import com.soldanix.simulatetrade.utils.DialogUtils;
import com.soldanix.simulatetrade.utils.ToastUtil;

class SubmitCallback implements NetworkRequester.ResponseCallback {
	final LiveBgChangYongGDActivity activity;

	SubmitCallback(LiveBgChangYongGDActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String paramString) {
		DialogUtils.dismissProgress();
		if (!TextUtils.isEmpty(paramString)) {
			String[] arrayOfString = paramString.split("<\\|>");
			if (arrayOfString[0].equals("1")) {
				ToastUtil.showShortToast(activity, arrayOfString[1]);
				activity.setResult(100);
				activity.finish();
			} else {
				ToastUtil.showShortToast(activity, arrayOfString[1]);
			}
		}
	}

	@Override
	public void onError2(com.android.volley.VolleyError paramVolleyError) {
		DialogUtils.dismissProgress();
	}
}
