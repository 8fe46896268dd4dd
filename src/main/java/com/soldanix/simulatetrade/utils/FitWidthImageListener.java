/*
 * Image-load listener that resets the view to wrap_content when loading starts. On completion it
 * hands the bitmap to ImageLoaders.fitBitmapWidth, which sizes the view to the screen width minus
 * 30dp with the aspect ratio of the bitmap; cancellation does nothing.
 */
package com.soldanix.simulatetrade.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

final class FitWidthImageListener implements ImageLoader3.ImageLoadingListener {
	final Context context;
	
	FitWidthImageListener(Context context) {
		this.context = context;
	}
	
	@Override
	public void onLoadingStarted(String imageUri, View view) {
		ImageView imageView = (ImageView)view;
		imageView.getLayoutParams().height = android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
		imageView.getLayoutParams().width = android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
	}

	@Override
	public void onLoadingComplete(String imageUri, View view,
			Bitmap loadedImage) {
		ImageView imageView = (ImageView)view;
		ImageLoaders.fitBitmapWidth(context, imageView, loadedImage);
	}
}
