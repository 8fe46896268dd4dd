/*
 * LRU bitmap cache whose size unit is kilobytes, so maxSize must also be given in KB.
 */
package com.soldanix.simulatetrade.utils;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

class BitmapSizeCache extends LruCache<String, Bitmap> {
    final ImageLoader3 loader;

    BitmapSizeCache(ImageLoader3 imageLoader, int maxSize) {
        super(maxSize);
        this.loader = imageLoader;
    }

    @Override
    protected int sizeOf(String key, Bitmap bitmap) {
        return sizeOfBitmap(key, bitmap);
    }

    protected int sizeOfBitmap(String key, Bitmap bitmap) {
        // Integer division rounds down. A 1000x1000 ARGB_8888 bitmap is 4,000,000 bytes, which
        // counts as 3906, and any bitmap under 1024 bytes counts as 0.
        return bitmap.getByteCount() / 1024;
    }
}
