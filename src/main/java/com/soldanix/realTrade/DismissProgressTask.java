package com.soldanix.realTrade;

import android.content.Context;

/**
 * Closes the screen's progress dialog, if one is showing.
 */
final class DismissProgressTask implements Runnable {
	private final RT_RevokeActivity mActivity;
	private final Context mContext;

	DismissProgressTask(RT_RevokeActivity activity, Context context) {
		mActivity = activity;
		mContext = context;
	}

	@Override
	public void run() {
		if (mActivity.progressDialog != null) mActivity.progressDialog.cancel();
	}
}
