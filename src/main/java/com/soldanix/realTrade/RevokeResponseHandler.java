/*
 * Cancel request for one order. onSend copies entrust_no and sec_code from the record map given at
 * construction. The reply, or a request failure, is shown through showMessage.
 */
package com.soldanix.realTrade;

import cn.ixrira.data.pkg.trade.IPackageProxy;
import cn.ixrira.data.pkg.trade.TradeDataHelper;

import java.util.Map;

/**
 * Sends the order's number to cancel; the broker's answer is shown and the orders reloaded.
 */
final class RevokeResponseHandler extends IPackageProxy {
	private final RT_RevokeActivity mActivity;
	private final Map<String, String> mParam;

	RevokeResponseHandler(RT_RevokeActivity activity, Map<String, String> param) {
		mActivity = activity;
		mParam = param;
	}

	@Override
	public void onSend(TradeDataHelper helper) {
		helper.set("entrust_no", mParam.get("entrust_no"));
		helper.set("sec_code", mParam.get("sec_code"));
	}

	@Override
	public void onReceive(TradeDataHelper helper) {
		mActivity.showMessage(mActivity, BrokerRows.ok(helper) ? "撤单已提交" : BrokerRows.message(helper));
		// Only a successful cancel reloads the order list, so a refused cancel leaves the list as
		// it was.
		if (BrokerRows.ok(helper)) mActivity.requestEntrustList();
	}

	@Override
	public void onRequestFail(String error) {
		mActivity.showMessage(mActivity, error);
	}
}
