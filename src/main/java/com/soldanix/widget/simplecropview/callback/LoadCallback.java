package com.soldanix.widget.simplecropview.callback;

/** Result of CropImageView's Load step. */
public interface LoadCallback {
	void onSuccess();

	void onError();
}
