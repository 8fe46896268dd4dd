package com.soldanix.action;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/** Bitmap loading for screens: a file by path, or a rounded drawable. */
public class BitmapUtil {

	/** The image file decoded, or null when it is missing or no image. */
	public static Bitmap loadBitmap(String filePath) {
		return BitmapFactory.decodeFile(filePath);
	}

	/** The name a screen uses for {@link BitmapEffects#apply(Context, int, int)}. */
	public static Bitmap decodeBitmap(Context context, int drawableResId, int radius) {
		return BitmapEffects.apply(context, drawableResId, radius);
	}
}
