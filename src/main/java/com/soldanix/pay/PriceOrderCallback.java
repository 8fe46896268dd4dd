/*
 * Callback for the price-order request: a successful response is passed to PayFlow for order
 * parsing, and a network error reports a payment-failed message.
 */
package com.soldanix.pay;

import com.android.volley.VolleyError;
import com.soldanix.action.NetworkRequester;

class PriceOrderCallback implements NetworkRequester.ResponseCallback {
	final PayFlow owner;

	PriceOrderCallback(PayFlow owner) {
		this.owner = owner;
	}

	@Override
	public void onSuccess(String responseJson) {
		owner.parseOrderResponse(responseJson);
	}
	
	@Override
	public void onError2(VolleyError error) {
		owner.onPayMessage("支付失败");
	}
}
