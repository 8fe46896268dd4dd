/*
 * Opens CattleManExpriedActivity; FLAG_ACTIVITY_CLEAR_TOP brings an instance already in the task
 * forward and closes the activities above it instead of stacking another copy.
 */
package com.soldanix.personalcenter;

import android.content.Intent;
import android.view.View;

import com.soldanix.cattleman.CattleManExpriedActivity;

class OpenExpiredCattleListener implements View.OnClickListener {
	final CattleManAlreadyBoughtActivity activity;

	OpenExpiredCattleListener(CattleManAlreadyBoughtActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		Intent it = new Intent(activity, CattleManExpriedActivity.class);
		it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		activity.startActivity(it);
	}
}
