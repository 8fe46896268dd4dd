/*
 * Background job for one image request: it loads the bitmap for loadInfo.url, caches it, and then
 * hands it to BitmapDisplayTask on the main thread. The options, syncLoad flag and listener are
 * carried for that display task.
 */
package com.soldanix.simulatetrade.utils;

import android.graphics.Bitmap;

class BitmapLoadTask implements Runnable {
    final ImageLoader3 loader;
    final ImageLoader3.LoadInfo loadInfo;
    final DisplayOptions loadingLock;
    final boolean syncLoad;
    final ImageLoader3.ImageLoadingListener listener;

    BitmapLoadTask(ImageLoader3 imageLoader, ImageLoader3.LoadInfo loadInfo, DisplayOptions displayOptions, boolean syncLoad, ImageLoader3.ImageLoadingListener listener) {
        this.loader = imageLoader;
        this.loadInfo = loadInfo;
        this.loadingLock = displayOptions;
        this.syncLoad = syncLoad;
        this.listener = listener;
    }

    @Override
    public void run() {
        // Skips all work if the target view was recycled for another request before this task
        // started.
        if (loader.isViewReused(this.loadInfo)) return;
        Bitmap bitmapItem = loader.loadBitmap(this.loadInfo.url);
        loader.addBitmapToCache(this.loadInfo.url, bitmapItem);
        // Checked again after the load, which may be slow. A bitmap that arrives for a reused view
        // stays cached but is not displayed.
        if (loader.isViewReused(this.loadInfo)) return;
        loader.runOnMainThread(new BitmapDisplayTask(this, bitmapItem));
    }
}
