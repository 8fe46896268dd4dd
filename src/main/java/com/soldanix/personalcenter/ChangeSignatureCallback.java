/*
 * Handles the signature update reply: the progress is hidden on every reply, and status "1" shows
 * the message, returns result code 100 with the submitted signature under "sign" and closes the
 * screen.
 */
package com.soldanix.personalcenter;

import android.content.Intent;
import android.text.TextUtils;

import com.soldanix.action.NetworkRequester;
import com.soldanix.simulatetrade.utils.DialogUtils;
import com.soldanix.simulatetrade.utils.ToastUtil;

class ChangeSignatureCallback implements NetworkRequester.ResponseCallback {
	final ChangeQianmingActivity activity;
	/**
	 * The submitted text, kept so onSuccess can return it to the caller from this field instead of
	 * from the reply.
	 */
	final String signature;

	ChangeSignatureCallback(ChangeQianmingActivity activity, String signature) {
		this.activity = activity;
		this.signature = signature;
	}

	@Override
	public void onSuccess(String dataRep) {
		DialogUtils.dismissProgress();
		if (!TextUtils.isEmpty(dataRep)) {
			String[] datas = dataRep.split("<\\|>");
			if (datas[0].equals("1")) {
				ToastUtil.showShortToast(activity, datas[1]);
				Intent it = new Intent();
				it.putExtra("sign", signature);
				activity.setResult(100, it);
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
