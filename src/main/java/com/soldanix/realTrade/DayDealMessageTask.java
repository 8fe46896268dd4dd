/*
 * Ends a request on the day-deal screen: it cancels any progress dialog, stops the list's refresh
 * animation, then shows the message in an alert with one button.
 */
package com.soldanix.realTrade;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Closes the progress dialog and shows the broker's message.
 */
final class DayDealMessageTask implements Runnable {
	private final RT_DayDealActivity mActivity;
	private final Context mContext;
	private final String mMessage;

	DayDealMessageTask(RT_DayDealActivity activity, Context context, String message) {
		mActivity = activity;
		mContext = context;
		mMessage = message;
	}

	@Override
	public void run() {
		if (mActivity.progressDialog != null) mActivity.progressDialog.cancel();
		mActivity.listView.stopRefresh();
		// Cleanup runs before this check, so a closing activity still loses its dialog and spinner
		// and only the alert is skipped.
		if (mActivity.isFinishing()) return;
		new AlertDialog.Builder(mContext).setTitle("提示").setMessage(mMessage).setPositiveButton("确定", null).show();
	}
}
