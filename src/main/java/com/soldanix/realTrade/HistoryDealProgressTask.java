/*
 * Runnable that creates a new progress dialog for the history screen and stores it in the field
 * that the message and refresh tasks later cancel.
 */
package com.soldanix.realTrade;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * Shows the screen's progress dialog.
 */
final class HistoryDealProgressTask implements Runnable {
	private final RT_HistoryDealActivity mActivity;
	private final Context mContext;

	HistoryDealProgressTask(RT_HistoryDealActivity activity, Context context) {
		mActivity = activity;
		mContext = context;
	}

	@Override
	public void run() {
		// A finishing screen gets no new dialog, so progressDialog keeps whatever value it held
		// before.
		if (mActivity.isFinishing()) return;
		mActivity.progressDialog = new ProgressDialog(mContext);
		mActivity.progressDialog.show();
	}
}
