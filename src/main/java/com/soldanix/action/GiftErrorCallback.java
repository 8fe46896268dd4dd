/*
 * Network callback whose success reply is handed to the gift dialog's handleGiftListResponse.
 */
package com.soldanix.action;

import com.android.volley.VolleyError;

class GiftErrorCallback implements NetworkRequester.ResponseCallback {
	final LiveGiftDialog dialog;
	
	GiftErrorCallback(LiveGiftDialog dialog){
		this.dialog = dialog;
	}

	@Override
	public void onSuccess(String response) {
		dialog.handleGiftListResponse(response);
	}
	
	/**
	 * Failures leave the gift dialog unchanged.
	 */
	@Override
	public void onError2(VolleyError error) {}

}
