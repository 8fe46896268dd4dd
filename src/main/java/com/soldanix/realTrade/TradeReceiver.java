package com.soldanix.realTrade;

import cn.ixrira.data.pkg.trade.IPackageProxy;
import cn.ixrira.data.pkg.trade.TradeDataHelper;
import cn.ixrira.data.pkg.trade.TradeInterface;

/**
 * A broker request of a screen: sends the date range when it has one and hands the reply (or the
 * failure) to handleResult on the main thread.
 */
public abstract class TradeReceiver extends IPackageProxy {
	private final String mStartDate;
	private final String mEndDate;

	public TradeReceiver() {
		this(null, null);
	}

	public TradeReceiver(String startDate, String endDate) {
		mStartDate = startDate;
		mEndDate = endDate;
	}

	public abstract void handleResult(ResultInfo resultInfo);

	@Override
	public void onSend(TradeDataHelper helper) {
		if (mStartDate != null && mStartDate.length() > 0) helper.set(TradeInterface.KEY_START_DATE, mStartDate);
		if (mEndDate != null && mEndDate.length() > 0) helper.set(TradeInterface.KEY_END_DATE, mEndDate);
	}

	@Override
	public void onReceive(TradeDataHelper helper) {
		handleResult(new ResultInfo(helper));
	}

	@Override
	public void onRequestFail(String error) {
		handleResult(new ResultInfo(error));
	}
}
