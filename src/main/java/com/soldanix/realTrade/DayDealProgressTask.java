/*
 * Creates a new progress dialog, shows it and stores it in the activity, where the refresh and
 * message tasks cancel it.
 */
package com.soldanix.realTrade;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * Shows the screen's progress dialog.
 */
final class DayDealProgressTask implements Runnable {
	private final RT_DayDealActivity mActivity;
	private final Context mContext;

	DayDealProgressTask(RT_DayDealActivity activity, Context context) {
		mActivity = activity;
		mContext = context;
	}

	@Override
	public void run() {
		// A finishing activity gets no dialog, and progressDialog stays as it was.
		if (mActivity.isFinishing()) return;
		mActivity.progressDialog = new ProgressDialog(mContext);
		mActivity.progressDialog.show();
	}
}
