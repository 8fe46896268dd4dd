/*
 * Sends one GET request for a page of stock information and relays the outcome to its Callback.
 * The constructor stores the paging values, then send() builds the URL and registers this object
 * as the response handler. onSuccess passes the raw response text through unchanged, and onError2
 * passes only the VolleyError's message.
 */
package com.soldanix.customStock;

import com.android.volley.VolleyError;

import android.content.Context;

import com.soldanix.action.NetworkRequester;
import com.soldanix.core.AppSession;
import com.soldanix.simulatetrade.application.ApiUrls;

public class StockInfoRequest implements NetworkRequester.ResponseCallback {

	private int pageNo;
	private int pageSize;
	private int type;


	private Callback callback;
	private NetworkRequester client;
	private android.content.Context context;

	public interface Callback {
		public void onSuccess(String response);
		public void onError(String msg);
	}

	public StockInfoRequest(Context context, NetworkRequester client, int page, int type, int pageSize, Callback callback) {
		this.pageNo = page;
		this.pageSize = pageSize;
		this.type = type;
		this.client = client;
		this.callback = callback;
		this.context = context;
	}

	public void send(){

		// Format arguments go in this order: current user id, page number, type, page size;
		// STOCK_INFO_URL must take them in that order.
		String url = String.format(ApiUrls.STOCK_INFO_URL, AppSession.getInstance().getUser().getUserId(), this.pageNo, this.type, this.pageSize);
		this.client.requestGet(url, this);
	}

	@Override
	public void onSuccess(String response) {
		this.callback.onSuccess(response);
	}

	@Override
	public void onError2(VolleyError error) {
		this.callback.onError(error.getMessage());
	}



}
