/*
 * Cancels the pager's slide so that pages stay in place and squeeze horizontally toward their
 * outer edge. At position 0.5, a right-hand page pinned at its right edge is half its width; this
 * runs only on API 11 or later.
 */
package com.soldanix.action;

import android.annotation.TargetApi;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.view.View;

public class SlideScaleTransformer implements ViewPager.PageTransformer {

	@Override
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public void transformPage(View view, float position) {
		if (Build.VERSION.SDK_INT >= 11) {
			view.setTranslationX(view.getWidth() * -1 * position);
			if (position < 0f) {
				view.setPivotX(0f);
			} else if (position > 0f) {
				view.setPivotX(view.getWidth());
			}

			view.setScaleX(1f - Math.abs(position));
		}
	}
}
