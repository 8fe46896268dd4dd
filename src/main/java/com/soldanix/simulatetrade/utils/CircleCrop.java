/*
 * Crops a bitmap to a centered circle for Glide. The largest centered square is cut from the
 * source and painted as a disc onto a square bitmap, taken from the pool or newly allocated. The
 * requested output size is not used.
 */
package com.soldanix.simulatetrade.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;

public class CircleCrop extends com.bumptech.glide.load.resource.bitmap.BitmapTransformation {

    public CircleCrop(Context context) {
        super(context);
    }

    @Override
    protected Bitmap transform(com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return circleCrop(pool, toTransform);
    }

    private static Bitmap circleCrop(com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool pool, Bitmap source) {
        if (source == null) {
            return null;
        }

        int diameter = Math.min(source.getWidth(), source.getHeight());

        int width, height1;
        width = height1 = diameter;

        // These offsets center the square; for a 300x200 source, diameter is 200, dx is 50 and dy
        // is 0.
        int dx = (source.getWidth() - width) / 2;
        int dy = (source.getHeight() - height1) / 2;

        Bitmap point = Bitmap.createBitmap(source, dx, dy, width, height1);

        Bitmap recycled = pool.get(diameter, diameter, Bitmap.Config.ARGB_8888);
        if (recycled == null) {
            recycled = Bitmap.createBitmap(diameter, diameter, Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(recycled);
        Paint paint = new Paint();
        // The shader maps the square's pixels one to one onto the canvas, so drawing a circle of
        // radius diameter/2 at its center keeps only the disc.
        paint.setShader(new BitmapShader(point, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        float r = diameter / 2f;
        canvas.drawCircle(r, r, r, paint);
        return recycled;
    }

    @Override
    public String getId() {
        // The id is the class name, so every instance shares one cache key.
        return getClass().getName();
    }
}
