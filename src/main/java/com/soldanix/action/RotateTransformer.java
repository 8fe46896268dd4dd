/*
 * Turns each page about its vertical axis by −30 degrees per page of offset, from API 11 on.
 */
package com.soldanix.action;

import android.annotation.TargetApi;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.view.View;

public class RotateTransformer implements ViewPager.PageTransformer {

	@Override
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public void transformPage(View view, float position) {
		if (Build.VERSION.SDK_INT >= 11) {
			view.setRotationY(position * -30);
		}
	}
}
