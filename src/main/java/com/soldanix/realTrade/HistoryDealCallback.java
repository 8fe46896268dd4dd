/*
 * Request callback of the history screen. onSend passes the date pair fixed at construction.
 * onReceive swaps the contents of dealList and calls refresh. Both a refused reply and a failed
 * request go to the screen's message helper.
 */
package com.soldanix.realTrade;

import cn.ixrira.data.pkg.trade.IPackageProxy;
import cn.ixrira.data.pkg.trade.TradeDataHelper;

/**
 * The broker's reply fills the screen's list (on success) or is shown as a message.
 */
final class HistoryDealCallback extends IPackageProxy {
	private final RT_HistoryDealActivity mActivity;
	/**
	 * The dates are final fields taken when the callback is built, so a date picked later does not
	 * change a request already in flight.
	 */
	private final String mStartDate;
	private final String mEndDate;

	HistoryDealCallback(RT_HistoryDealActivity activity, String startDate, String endDate) {
		mActivity = activity;
		mStartDate = startDate;
		mEndDate = endDate;
	}

	@Override
	public void onSend(TradeDataHelper helper) {
		helper.set("start_date", mStartDate);
		helper.set("end_date", mEndDate);
	}

	@Override
	public void onReceive(TradeDataHelper helper) {
		if (BrokerRows.ok(helper)) {
			// Cleared first so that each reply replaces the list instead of extending it.
			mActivity.dealList.clear();
			mActivity.dealList.addAll(BrokerRows.rows(helper));
			mActivity.refresh();
		} else {
			RT_HistoryDealActivity.access$5600(mActivity, mActivity, BrokerRows.message(helper));
		}
	}

	@Override
	public void onRequestFail(String error) {
		RT_HistoryDealActivity.access$5600(mActivity, mActivity, error);
	}
}
