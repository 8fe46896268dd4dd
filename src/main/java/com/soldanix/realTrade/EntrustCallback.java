/*
 * Builds and answers the order-placing request of the order screen. onSend reads the code, price
 * and quantity fields and the screen's trade type when the request goes out. onReceive or
 * onRequestFail then hands a single message to postContextMessage.
 */
package com.soldanix.realTrade;

import cn.ixrira.data.SecAccountInfo;
import cn.ixrira.data.pkg.trade.IPackageProxy;
import cn.ixrira.data.pkg.trade.TradeDataHelper;
import cn.ixrira.data.pkg.trade.TradeInterface;

/**
 * Request 3007 of the order screen: sends the confirmed order (code, buy "1" or sell "2", price,
 * quantity, the market's shareholder account) and shows the broker's answer.
 */
final class EntrustCallback extends IPackageProxy {
	private final RT_TradeActivity mActivity;

	EntrustCallback(RT_TradeActivity activity) {
		mActivity = activity;
	}

	@Override
	public void onSend(TradeDataHelper helper) {
		// The same trimmed code picks the shareholder account and is sent as the security code, so
		// the account and market keys match the code being ordered.
		String code = mActivity.codeInput.getText().toString().trim();
		SecAccountInfo account = mActivity.getAccount(code);
		helper.set(TradeInterface.KEY_SEC_ACCOUNT, account.getAccount());
		helper.set(TradeInterface.KEY_MARKET_CODE, account.getMarketCode());
		helper.set(TradeInterface.KEY_SEC_CODE, code);
		helper.set(TradeInterface.KEY_ENTRUST_TYPE, mActivity.tradeType);
		helper.set(TradeInterface.KEY_ENTRUST_PRICE, mActivity.priceInput.getText().toString().trim());
		helper.set(TradeInterface.KEY_ENTRUST_AMT, mActivity.volumeInput.getText().toString().trim());
	}

	@Override
	public void onReceive(TradeDataHelper helper) {
		// A good reply uses the result message and any other reply uses BrokerRows.message. Either
		// way, a null or empty text falls back to the fixed submitted notice.
		String msg = BrokerRows.ok(helper) ? helper.getResultMsg() : BrokerRows.message(helper);
		mActivity.postContextMessage(mActivity, msg == null || msg.length() == 0 ? "委托已提交" : msg);
	}

	@Override
	public void onRequestFail(String error) {
		mActivity.postContextMessage(mActivity, error);
	}
}
