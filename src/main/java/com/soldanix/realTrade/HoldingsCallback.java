/*
 * Asks the broker how many shares the current order could cover. onSend sends the same fields as
 * EntrustCallback except the quantity. onReceive puts the first row's enable amount into maxVolume
 * and the label on the UI thread.
 */
package com.soldanix.realTrade;

import cn.ixrira.data.SecAccountInfo;
import cn.ixrira.data.pkg.trade.IPackageProxy;
import cn.ixrira.data.pkg.trade.TradeDataHelper;
import cn.ixrira.data.pkg.trade.TradeInterface;

import com.soldanix.simulatetrade.utils.ToolUtils;

import java.util.List;
import java.util.Map;

/**
 * Request 3015 of the order screen: the most shares that can be bought at the entered price (or
 * sold), which the ratio buttons divide and the "可买"/"可卖" label shows.
 */
final class HoldingsCallback extends IPackageProxy {
	private final RT_TradeActivity mActivity;

	HoldingsCallback(RT_TradeActivity activity) {
		mActivity = activity;
	}

	@Override
	public void onSend(TradeDataHelper helper) {
		String code = mActivity.codeInput.getText().toString().trim();
		SecAccountInfo account = mActivity.getAccount(code);
		helper.set(TradeInterface.KEY_SEC_ACCOUNT, account.getAccount());
		helper.set(TradeInterface.KEY_MARKET_CODE, account.getMarketCode());
		helper.set(TradeInterface.KEY_SEC_CODE, code);
		helper.set(TradeInterface.KEY_ENTRUST_TYPE, mActivity.tradeType);
		helper.set(TradeInterface.KEY_ENTRUST_PRICE, mActivity.priceInput.getText().toString().trim());
	}

	@Override
	public void onReceive(TradeDataHelper helper) {
		// A refused reply or an empty row list returns early, so maxVolume and the label keep
		// their previous values.
		if (!BrokerRows.ok(helper)) return;
		List<Map<String, String>> rows = BrokerRows.rows(helper);
		if (rows.isEmpty()) return;
		// Only the first row is read. The amount is parsed on the callback's thread and kept in a
		// final local so that the posted Runnable can use it.
		final long max = ToolUtils.parseLong(rows.get(0).get(TradeInterface.KEY_ENABLE_AMT));
		mActivity.runOnUiThread(new Runnable() {
			public void run() {
				mActivity.maxVolume = max;
				// Trade type "2" labels the amount as sellable and any other type as buyable; for
				// example, type "2" with 300 shows 可卖300.
				mActivity.availableView.setText(("2".equals(mActivity.tradeType) ? "可卖" : "可买") + max);
			}
		});
	}
}
