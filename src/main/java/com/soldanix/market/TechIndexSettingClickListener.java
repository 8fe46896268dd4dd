/*
 * Opens QM_SetTechIndexActivity; FLAG_ACTIVITY_CLEAR_TOP closes any activities above an existing
 * instance in the task rather than adding another.
 */
package com.soldanix.market;

import android.content.Intent;
import android.view.View;

class TechIndexSettingClickListener implements View.OnClickListener {
	
	final QMH_MainActivity activity;
	
	TechIndexSettingClickListener(QMH_MainActivity activity) {
		this.activity = activity;
	}
	
	public void onClick(View t) {
		Intent intent = new Intent(activity, QM_SetTechIndexActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		activity.startActivity(intent);
	}
	
}
