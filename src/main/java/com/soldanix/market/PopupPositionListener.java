/*
 * Moves the fragment's pointView to each point the minute chart reports, placing its top-left
 * corner 5 dip above and to the left of the point, then makes it visible.
 */
package com.soldanix.market;

import android.view.View;
import android.widget.AbsoluteLayout;

import com.cf8.market.chart.MinuteChart2;
import com.cf8.market.storage.Dimens;

class PopupPositionListener implements MinuteChart2.PointListener {
	
	final QMH_MinuteFragment fragment;
	
	PopupPositionListener(QMH_MinuteFragment fragment) {
		this.fragment = fragment;
	}
	
	public void onPoint(float xPosition, float yPosition) {
		// The cast needs pointView's layout params to be AbsoluteLayout.LayoutParams; any other
		// kind throws ClassCastException.
		AbsoluteLayout.LayoutParams params = (AbsoluteLayout.LayoutParams) fragment.pointView.getLayoutParams();
		params.x = (int) (xPosition - Dimens.dipToPx(5.0F));
		params.y = (int) (yPosition - Dimens.dipToPx(5.0F));
		fragment.pointView.setLayoutParams(params);
		fragment.pointView.setVisibility(View.VISIBLE);
		
	}
}
