/*
 * Shows a new progress dialog for the day-entrust screen and keeps it in the activity so the
 * refresh and message tasks can cancel it.
 */
package com.soldanix.realTrade;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * Shows the screen's progress dialog.
 */
final class DayEntrustProgressTask implements Runnable {
	private final RT_DayEntrustActivity mActivity;
	private final Context mContext;

	DayEntrustProgressTask(RT_DayEntrustActivity activity, Context context) {
		mActivity = activity;
		mContext = context;
	}

	@Override
	public void run() {
		// No dialog is made for a finishing activity.
		if (mActivity.isFinishing()) return;
		mActivity.progressDialog = new ProgressDialog(mContext);
		mActivity.progressDialog.show();
	}
}
