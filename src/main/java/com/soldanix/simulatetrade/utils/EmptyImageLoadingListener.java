/*
 * Image loading listener whose started, cancelled and complete callbacks all do nothing. Passing
 * it makes load events trigger no action, and the loader reference is only stored.
 */
package com.soldanix.simulatetrade.utils;

import android.graphics.Bitmap;
import android.view.View;

class EmptyImageLoadingListener implements ImageLoader3.ImageLoadingListener {
    final ImageLoader3 loader;

    EmptyImageLoadingListener(ImageLoader3 imageLoader) {
        this.loader = imageLoader;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
    }
}
