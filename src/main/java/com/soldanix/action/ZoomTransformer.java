/*
 * Scales each page by |(|position| − 1)| / 2 + 0.5, which gives full size at 0 and half size at
 * ±1; this runs only on API 11 or later.
 */
package com.soldanix.action;

import android.annotation.TargetApi;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.view.View;

public class ZoomTransformer implements ViewPager.PageTransformer {

	@Override
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public void transformPage(View view, float position) {
		if (Build.VERSION.SDK_INT >= 11) {
			float absPos = Math.abs(Math.abs(position) - 1);
			view.setScaleX(absPos / 2 + 0.5f);
			view.setScaleY(absPos / 2 + 0.5f);
		}
	}
}
