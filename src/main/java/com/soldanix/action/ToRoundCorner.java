package com.soldanix.action;

import android.content.Context;
import android.graphics.Bitmap;

/** The name older screens use for {@link BitmapEffects#apply(Context, int, int)}. */
public class ToRoundCorner {

	public static Bitmap toRoundCorner(Context context, int drawableResId, int radius) {
		return BitmapEffects.apply(context, drawableResId, radius);
	}
}
