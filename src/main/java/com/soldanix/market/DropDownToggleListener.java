package com.soldanix.market;

import android.view.View;

import com.soldanix.simulatetrade.R;

class DropDownToggleListener implements View.OnClickListener {
	
	final QMH_MainActivity f;
	
	DropDownToggleListener(QMH_MainActivity f_) {
		this.f = f_;
	}
	
	/**
	 * The popup is toggled and the arrow icon swapped so it always matches the new open or closed
	 * state.
	 */
	public void onClick(View t) {
		if (f.popupWindow.isShowing()) {
			f.popupWindow.dismiss();
			f.stockCodeView.setDrawable(f.getResources().getDrawable(R.drawable.icon_xsjx));
		}
		else {
			f.popupWindow.showAsDropDown(f.popupAnchor);
			f.stockCodeView.setDrawable(f.getResources().getDrawable(R.drawable.icon_ssj));
		}
	}
	
}
