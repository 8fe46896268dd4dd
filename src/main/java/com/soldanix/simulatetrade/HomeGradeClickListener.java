/*
 * Dismisses the grade dialog and restarts its countdown at a full week, saving the new end time in
 * preferences under "gradetime".
 */
package com.soldanix.simulatetrade;

import android.view.View;

import java.util.Calendar;

import com.soldanix.simulatetrade.utils.PrefUtils;

class HomeGradeClickListener implements View.OnClickListener {
	final HomeActivity activity;

	HomeGradeClickListener(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.gradeDialog.dismiss();
		long currentTime = Calendar.getInstance().getTimeInMillis();
		// Seven days is 604800000 ms, which fits in an int, so the product does not overflow and
		// remainingMillis always comes out to exactly this amount.
		long newStartTime = currentTime + 1000*60*60*24*7;
		PrefUtils.putSerializable("gradetime", newStartTime);
		activity.remainingMillis = newStartTime - currentTime;
		activity.cancelGradeCountdown();
		activity.startGradeCountdown(activity.remainingMillis);
	}
}
