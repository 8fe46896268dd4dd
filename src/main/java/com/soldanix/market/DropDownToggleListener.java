/*
 * Toggles the activity's popup window: a click dismisses it when it is showing, otherwise shows it
 * below popupAnchor, and the stock code view's drawable is swapped to match each state.
 */
package com.soldanix.market;

import android.view.View;

import com.soldanix.simulatetrade.R;

class DropDownToggleListener implements View.OnClickListener {
	
	final QMH_MainActivity activity;
	
	DropDownToggleListener(QMH_MainActivity activity) {
		this.activity = activity;
	}
	
	public void onClick(View t) {
		if (activity.popupWindow.isShowing()) {
			activity.popupWindow.dismiss();
			activity.stockCodeView.setDrawable(activity.getResources().getDrawable(R.drawable.icon_xsjx));
		}
		else {
			activity.popupWindow.showAsDropDown(activity.popupAnchor);
			activity.stockCodeView.setDrawable(activity.getResources().getDrawable(R.drawable.icon_ssj));
		}
	}
	
}
