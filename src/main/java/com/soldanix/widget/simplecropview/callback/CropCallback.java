package com.soldanix.widget.simplecropview.callback;

/** Result of CropImageView's Crop step. */
public interface CropCallback {
	void onSuccess(android.graphics.Bitmap cropped);

	void onError();
}
