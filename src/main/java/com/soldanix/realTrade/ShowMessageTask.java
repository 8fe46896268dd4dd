/*
 * Runnable for the cancel screen that ends the pull-to-refresh state and then shows the message in
 * an alert dialog.
 */
package com.soldanix.realTrade;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Shows the broker's message.
 */
final class ShowMessageTask implements Runnable {
	private final RT_RevokeActivity mActivity;
	private final Context mContext;
	private final String mMessage;

	ShowMessageTask(RT_RevokeActivity activity, Context context, String message) {
		mActivity = activity;
		mContext = context;
		mMessage = message;
	}

	@Override
	public void run() {
		// Unlike HistoryDealMessageTask, it does not cancel the progress dialog. The refresh
		// header is stopped even when the screen is finishing.
		mActivity.listView.stopRefresh();
		if (mActivity.isFinishing()) return;
		new AlertDialog.Builder(mContext).setTitle("提示").setMessage(mMessage).setPositiveButton("确定", null).show();
	}
}
