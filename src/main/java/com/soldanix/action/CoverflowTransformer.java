/*
 * Shrinks and fades ViewPager pages and draws them toward the centre as they move off it, and
 * makes pages more than one page away transparent; it acts only on API 11 or later.
 */
package com.soldanix.action;

import android.annotation.TargetApi;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.view.View;

public class CoverflowTransformer implements ViewPager.PageTransformer {

	private static final float MIN_SCALE = 0.85f;
	private static final float HALF_ALPHA = 0.5f;

	@Override
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public void transformPage(View view, float position) {
		if (Build.VERSION.SDK_INT >= 11) {
			int pageWidth = view.getWidth();
			int pageHeight = view.getHeight();

			if (position < -1) {
				view.setAlpha(0);
			} else if (position <= 1) {
				float scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(position));
				float vertMargin = pageHeight * (1 - scaleFactor) / 2;
				float horzMargin = pageWidth * (1 - scaleFactor) / 2;
				if (position < 0) {
					view.setTranslationX(horzMargin - vertMargin / 2);
				} else {
					view.setTranslationX(-horzMargin + vertMargin / 2);
				}

				view.setScaleX(scaleFactor);
				view.setScaleY(scaleFactor);

				// Alpha maps scale 0.85–1 onto 0.5–1, so position 0.1 gives scale 0.9 and alpha
				// 0.5 + (0.05 / 0.15) × 0.5 ≈ 0.67; from |position| 0.15 to 1 the scale is clamped
				// and alpha stays 0.5.
				view.setAlpha(HALF_ALPHA
						+ (((scaleFactor - MIN_SCALE) / (1 - MIN_SCALE)) * HALF_ALPHA));
			} else {
				view.setAlpha(0);
			}
		}
	}
}
