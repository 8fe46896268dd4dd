/*
 * Handles the broker's reply to the day-entrust query: when BrokerRows.ok finds both codes at 0,
 * the rows replace entrustList and refresh runs; otherwise the message, or the request's error
 * text, goes to access$4700.
 */
package com.soldanix.realTrade;

import cn.ixrira.data.pkg.trade.IPackageProxy;
import cn.ixrira.data.pkg.trade.TradeDataHelper;

/**
 * The broker's reply fills the screen's list (on success) or is shown as a message.
 */
final class DayEntrustCallback extends IPackageProxy {
	private final RT_DayEntrustActivity mActivity;

	DayEntrustCallback(RT_DayEntrustActivity activity) {
		mActivity = activity;
	}

	@Override
	public void onReceive(TradeDataHelper helper) {
		if (BrokerRows.ok(helper)) {
			// Clearing first keeps a repeat refresh from adding the rows twice.
			mActivity.entrustList.clear();
			mActivity.entrustList.addAll(BrokerRows.rows(helper));
			mActivity.refresh();
		} else {
			RT_DayEntrustActivity.access$4700(mActivity, mActivity, BrokerRows.message(helper));
		}
	}

	@Override
	public void onRequestFail(String error) {
		RT_DayEntrustActivity.access$4700(mActivity, mActivity, error);
	}
}
