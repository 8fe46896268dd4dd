package com.soldanix.action;

import android.text.TextUtils;

import com.a.a.w;

class GiftResponseCallback implements HttpRequest.ResponseCallback {
	final LiveGiftDialog dialog;
	
	GiftResponseCallback(LiveGiftDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onSuccess(String response) {
		// Progress is dismissed on both success and error. An empty body is not handled further.
		if (dialog.progressDialog != null) dialog.progressDialog.dismiss();
		if(!TextUtils.isEmpty(response)){
			dialog.handleSendResponse(response);
		}
	}

	@Override
	public void onError2(w error) {
		if (dialog.progressDialog != null) dialog.progressDialog.dismiss();
	}

}
