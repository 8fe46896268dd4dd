/*
 * Runnable that wipes Glide's disk cache for the given context; run it on a background thread,
 * because Glide rejects disk clearing on the main thread.
 */
package com.soldanix.simulatetrade.utils;

import android.content.Context;

final class ClearDiskCacheTaskCompat implements Runnable {

    final Context context;

    ClearDiskCacheTaskCompat(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        com.bumptech.glide.Glide.get(context).clearDiskCache();
    }
}
