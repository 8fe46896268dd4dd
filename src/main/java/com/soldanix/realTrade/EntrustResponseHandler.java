/*
 * Handles the reply to the day's order list on the cancel screen. A good reply replaces records
 * and redraws the list; anything else, including a request failure, goes to showMessage.
 */
package com.soldanix.realTrade;

import cn.ixrira.data.pkg.trade.IPackageProxy;
import cn.ixrira.data.pkg.trade.TradeDataHelper;

/**
 * The day's orders fill the list (on success) or the broker's message is shown.
 */
final class EntrustResponseHandler extends IPackageProxy {
	private final RT_RevokeActivity mActivity;

	EntrustResponseHandler(RT_RevokeActivity activity) {
		mActivity = activity;
	}

	@Override
	public void onReceive(TradeDataHelper helper) {
		if (BrokerRows.ok(helper)) {
			// Clearing before adding makes each reply replace the list rather than extend it, so
			// repeated refreshes never duplicate orders.
			mActivity.records.clear();
			mActivity.records.addAll(BrokerRows.rows(helper));
			mActivity.refreshList();
		} else {
			mActivity.showMessage(mActivity, BrokerRows.message(helper));
		}
	}

	@Override
	public void onRequestFail(String error) {
		mActivity.showMessage(mActivity, error);
	}
}
