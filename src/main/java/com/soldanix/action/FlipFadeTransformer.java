/*
 * Cancels the pager's sideways slide so that pages turn in place, 180 degrees per page of offset.
 * Each page is hidden once it passes edge-on at position ±0.5, which is 90 degrees; this runs only
 * on API 11 or later.
 */
package com.soldanix.action;

import android.annotation.TargetApi;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.view.View;

public class FlipFadeTransformer implements ViewPager.PageTransformer {

	@Override
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public void transformPage(View view, float position) {
		if (Build.VERSION.SDK_INT >= 11) {
			view.setTranslationX(view.getWidth() * -1 * position);
			if (position < -0.5 || position > 0.5) {
				view.setAlpha(0);
				view.setVisibility(View.GONE);
			} else {
				view.setAlpha(1);
				view.setVisibility(View.VISIBLE);
			}
			view.setRotationY(position * 180);
		}
	}
}
