/*
 * Runnable that finishes one image request for ImageLoader3. After the stale and no-url checks it
 * reads the bitmap again from the cache of the loader. If that bitmap or the one passed in is
 * null, it shows the error image (blurred when the options ask) and reports cancellation.
 * Otherwise it may blur the cached bitmap, sets it on the view only for synchronous loads, and
 * reports completion.
 */
package com.soldanix.simulatetrade.utils;

import android.graphics.Bitmap;

import com.soldanix.action.BitmapEffects;

class BitmapDisplayTask implements Runnable {
	final BitmapLoadTask request;
	final Bitmap bitmap;

	BitmapDisplayTask(BitmapLoadTask request, Bitmap bitmap) {
		this.bitmap = bitmap;
		this.request = request;
	}

	@Override
	public void run() {
		// A stale request or one without a url returns here, leaving both the view and the
		// listener untouched.
		if (ImageLoader3.isStaleLoad(request.loader, request.loadInfo)
				|| request.loadInfo.url == null) {
			return;
		}
		// The bitmap shown is the cached one; the bitmap given to the constructor only decides
		// between the error path and the success path.
		Bitmap _bitmap = request.loader.getCachedBitmap(request.loadInfo.url);
		if (bitmap == null || _bitmap == null) {
			if (request.loadingLock.blur) {
				Bitmap bmp = BitmapEffects.apply(request.loader.context,
						request.loadingLock.errorResId,
						999);
				request.loadInfo.imageView.setImageBitmap(bmp);
			} else {
				request.loadInfo.imageView.setImageResource(request.loadingLock.errorResId);
			}
			request.listener.onLoadingCancelled(request.loadInfo.url, request.loadInfo.imageView);
			return;
		}
		
		if (request.loadingLock.blur) {
			_bitmap = BitmapEffects.apply(request.loader.context, _bitmap, 999);
		}
		if (request.syncLoad) {
			request.loadInfo.imageView.setImageBitmap(_bitmap);
		}
		request.listener.onLoadingComplete(request.loadInfo.url, request.loadInfo.imageView, _bitmap);
	}
}
