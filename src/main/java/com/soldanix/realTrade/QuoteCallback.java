package com.soldanix.realTrade;

import com.cf8.network.http.HttpCallback;
import com.cf8.network.http.HttpRequest;

/**
 * The order screen's quote: decodes the quote file into the screen's StockQuote, redraws the
 * order book (4099; a quote without a previous close blanks it) and closes the progress dialog.
 */
final class QuoteCallback implements HttpCallback {
	private final RT_TradeActivity mActivity;

	QuoteCallback(RT_TradeActivity activity) {
		mActivity = activity;
	}

	@Override
	public void onResponse(HttpRequest httpRequest, byte[] result, int responseCode, String content) {
		if (result == null || !mActivity.quote.decode(result)) {
			mActivity.quote.info.preClose = 0;
		}
		mActivity.sendUiMessage(4099);
		mActivity.postTask();
	}
}
