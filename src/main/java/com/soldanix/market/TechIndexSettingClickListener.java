package com.soldanix.market;

import android.content.Intent;
import android.view.View;

class TechIndexSettingClickListener implements View.OnClickListener {
	
	final QMH_MainActivity f;
	
	TechIndexSettingClickListener(QMH_MainActivity f_) {
		this.f = f_;
	}
	
	/**
	 * CLEAR_TOP closes activities above an existing settings activity rather than stacking
	 * another.
	 */
	public void onClick(View t) {
		Intent intent = new Intent(f, QM_SetTechIndexActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		f.startActivity(intent);
	}
	
}
