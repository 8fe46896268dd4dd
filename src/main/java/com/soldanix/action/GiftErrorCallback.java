package com.soldanix.action;

import com.a.a.w;

class GiftErrorCallback implements HttpRequest.ResponseCallback {
	final LiveGiftDialog dialog;
	
	GiftErrorCallback(LiveGiftDialog dialog){
		this.dialog = dialog;
	}

	@Override
	public void onSuccess(String response) {
		// Hands every success body, even an empty one, to handleGiftListResponse; errors do
		// nothing.
		dialog.handleGiftListResponse(response);
	}
	
	@Override
	public void onError2(w error) {}

}
