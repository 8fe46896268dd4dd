/*
 * Handles the reply to a gift-send request. Success and error both dismiss the progress dialog if
 * one exists. Only a non-empty success body is passed on to handleSendResponse.
 */
package com.soldanix.action;

import android.text.TextUtils;

import com.android.volley.VolleyError;

class GiftResponseCallback implements NetworkRequester.ResponseCallback {
	final LiveGiftDialog dialog;
	
	GiftResponseCallback(LiveGiftDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onSuccess(String response) {
		if (dialog.progressDialog != null) dialog.progressDialog.dismiss();
		// TextUtils.isEmpty is true for both null and "", so such replies are dropped after the
		// progress dialog closes.
		if(!TextUtils.isEmpty(response)){
			dialog.handleSendResponse(response);
		}
	}

	@Override
	public void onError2(VolleyError error) {
		if (dialog.progressDialog != null) dialog.progressDialog.dismiss();
	}

}
