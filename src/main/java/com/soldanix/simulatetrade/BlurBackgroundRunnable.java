/*
 * Loads the image URL in data[1] into the center page's background view, blurred, darkened and
 * top-cropped to the view's current size. The listener records success in the fragment's bgLoaded
 * flag, and on error the default user-home background is shown.
 */
package com.soldanix.simulatetrade;

import android.graphics.Color;

import com.soldanix.simulatetrade.utils.ImageLoader;

/**
 * 获取背景Runnable
 */
class BlurBackgroundRunnable implements Runnable {

	/** owner */
	final MasterHandCenterFragment fragment;

	/** data */
	final String[] data;

	BlurBackgroundRunnable(MasterHandCenterFragment fragment, String[] data) {
		this.fragment = fragment;
		this.data = data;
	}

	@Override
	public void run() {
		// Transformations apply in order: blur with radius 23, then a black overlay with alpha 80
		// of 255, then a top crop. The crop size is read from ivCenterBg when this runs, so the
		// view should already be laid out.
		ImageLoader.loadStringWithListener(
				fragment.hostActivity,
				data[1],
				new BlurLoadListener(this)
		)
				.bitmapTransform(
						new jp.wasabeef.glide.transformations.BlurTransformation(fragment.hostActivity,
								com.bumptech.glide.Glide.get(fragment.hostActivity).getBitmapPool(), 23),
						new jp.wasabeef.glide.transformations.ColorFilterTransformation(
								com.bumptech.glide.Glide.get(fragment.hostActivity).getBitmapPool(), Color.argb(80, 0, 0, 0)),
						new jp.wasabeef.glide.transformations.CropTransformation(
								com.bumptech.glide.Glide.get(fragment.hostActivity).getBitmapPool(),
								fragment.ivCenterBg.getWidth(),
								fragment.ivCenterBg.getHeight(),
								jp.wasabeef.glide.transformations.CropTransformation.CropType.TOP)
				)
				.error(R.drawable.bg_user_home).into(fragment.ivCenterBg);
	}

}
