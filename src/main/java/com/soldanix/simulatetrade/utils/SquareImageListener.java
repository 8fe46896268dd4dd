/*
 * Image-load listener that resets the view to wrap_content when loading starts. On completion it
 * fixes the view to a size-by-size square that shows a center-cropped thumbnail of the bitmap;
 * cancellation does nothing.
 */
package com.soldanix.simulatetrade.utils;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

final class SquareImageListener implements ImageLoader3.ImageLoadingListener {
	final int size;
	
	SquareImageListener(int size) {
		this.size = size;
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
		// The cast requires the view's layout params to be LinearLayout.LayoutParams, so a view
		// inside another kind of layout throws ClassCastException here.
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageView.getLayoutParams();
		params.height = size;
		params.width = size;
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		imageView.setLayoutParams(params);
		// extractThumbnail scales the bitmap and crops it around the center; with size 200, an
		// 800x400 bitmap keeps its middle 400x400 and shrinks to 200x200.
		imageView.setImageBitmap(ThumbnailUtils.extractThumbnail(loadedImage, size, size));		
	}
}
