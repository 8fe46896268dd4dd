/*
 * Runnable that wipes Glide's disk cache for the given context; Glide rejects disk clearing on the
 * main thread, so ImageLoader.clearDiskCache runs it on a new thread.
 */
package com.soldanix.simulatetrade.utils;

import android.content.Context;

final class ClearDiskCacheTask implements Runnable {

    final Context context;

    ClearDiskCacheTask(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        com.bumptech.glide.Glide.get(context).clearDiskCache();
    }
}
