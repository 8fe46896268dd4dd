package com.soldanix.widget.simplecropview.callback;

/** Result of CropImageView's Save step. */
public interface SaveCallback {
	void onSuccess(android.net.Uri outputUri);

	void onError();
}
