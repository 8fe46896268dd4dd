/*
 * Runnable posted by the history screen to end a request with a message. It stops the progress
 * dialog and the refresh header before showing the alert.
 */
package com.soldanix.realTrade;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Closes the progress dialog and shows the broker's message.
 */
final class HistoryDealMessageTask implements Runnable {
	private final RT_HistoryDealActivity mActivity;
	private final Context mContext;
	private final String mMessage;

	HistoryDealMessageTask(RT_HistoryDealActivity activity, Context context, String message) {
		mActivity = activity;
		mContext = context;
		mMessage = message;
	}

	@Override
	public void run() {
		if (mActivity.progressDialog != null) mActivity.progressDialog.cancel();
		mActivity.listView.stopRefresh();
		// A finishing screen gets no dialog, since its window can no longer host it. The progress
		// dialog and the refresh header above are still stopped.
		if (mActivity.isFinishing()) return;
		new AlertDialog.Builder(mContext).setTitle("提示").setMessage(mMessage).setPositiveButton("确定", null).show();
	}
}
