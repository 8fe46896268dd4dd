/*
 * Glide load callback that keeps the fragment's bgLoaded flag in step with the blurred background
 * load: true after success, false after failure.
 */
package com.soldanix.simulatetrade;

import android.widget.ImageView;

import com.soldanix.simulatetrade.utils.ImageLoader;

/**
 * 异步背景
 */
class BlurLoadListener implements ImageLoader.LoadCallback2<String, com.bumptech.glide.load.resource.drawable.GlideDrawable> {

	final BlurBackgroundRunnable parent;
	
	BlurLoadListener(BlurBackgroundRunnable parent) {
		this.parent = parent;
	}
	
	@Override
	public void onResourceReady(String model, ImageView view, com.bumptech.glide.load.resource.drawable.GlideDrawable resource) {
		parent.fragment.bgLoaded = true;
	}

	@Override
	public void onLoadFailed(String model, Exception e) {
		parent.fragment.bgLoaded = false;
	}
}
