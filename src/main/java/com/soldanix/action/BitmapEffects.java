package com.soldanix.action;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

/** Rounded-corner copies of bitmaps (a radius of half the size or more gives a round picture). */
public class BitmapEffects {

	/** A copy of src with corners of radius px; src is left as it is. */
	public static Bitmap apply(Context context, Bitmap src, int radius) {
		if (src == null) {
			return null;
		}
		Bitmap output = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		Rect rect = new Rect(0, 0, src.getWidth(), src.getHeight());
		float r = Math.min(radius, Math.min(src.getWidth(), src.getHeight()) / 2f);
		canvas.drawARGB(0, 0, 0, 0);
		canvas.drawRoundRect(new RectF(rect), r, r, paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(src, rect, rect, paint);
		return output;
	}

	/** The drawable resource decoded, then rounded as {@link #apply(Context, Bitmap, int)}. */
	public static Bitmap apply(Context context, int drawableResId, int radius) {
		return apply(context, BitmapFactory.decodeResource(context.getResources(), drawableResId), radius);
	}
}
