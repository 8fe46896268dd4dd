package com.cf8.market.storage;

import android.content.res.Resources;

/**
 * 
 * Dimens
 *
 */
public class Dimens {
	/**
	 * convert dp to px.
	 * @param dp
	 * @return px value of dp
	 */
	public static int dipToPx(float dp) {
		// Truncates toward zero: 1.3dp at density 2 gives 2, not 3.
		return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
	}

	/**
	 * convert sp to px
	 * @param sp
	 * @return px value of sp
	 */
	public static int spToPx(float sp) {
		// Adds 0.5 so the cast rounds to nearest.
		return (int) (sp * Resources.getSystem().getDisplayMetrics().scaledDensity + 0.5f);
	}
}
