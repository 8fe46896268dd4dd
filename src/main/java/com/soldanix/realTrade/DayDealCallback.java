package com.soldanix.realTrade;

import cn.ixrira.data.pkg.trade.IPackageProxy;
import cn.ixrira.data.pkg.trade.TradeDataHelper;

/**
 * The broker's reply fills the screen's list (on success) or is shown as a message.
 */
final class DayDealCallback extends IPackageProxy {
	private final RT_DayDealActivity mActivity;

	DayDealCallback(RT_DayDealActivity activity) {
		mActivity = activity;
	}

	@Override
	public void onReceive(TradeDataHelper helper) {
		if (BrokerRows.ok(helper)) {
			mActivity.dealList.clear();
			mActivity.dealList.addAll(BrokerRows.rows(helper));
			mActivity.refresh();
		} else {
			RT_DayDealActivity.access$4800(mActivity, mActivity, BrokerRows.message(helper));
		}
	}

	@Override
	public void onRequestFail(String error) {
		RT_DayDealActivity.access$4800(mActivity, mActivity, error);
	}
}
