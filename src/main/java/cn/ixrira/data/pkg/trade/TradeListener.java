package cn.ixrira.data.pkg.trade;

import com.gallenia.libs.network.response.NetworkResponse;

/**
 * Hears how one trade request goes; called on the main thread.
 */
public interface TradeListener {
	void onRequestSuccess(NetworkResponse response);

	void onRequestFail(String error);

	void onRequestStart();

	void onRequestFinish();
}
