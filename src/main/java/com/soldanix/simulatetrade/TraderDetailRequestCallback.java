/*
 * Receives the trade-detail data reply. Whether the request succeeds or fails, it hides the
 * loading view and ends the list's load-more and refresh states. Only a non-empty successful reply
 * is passed to onDataLoaded.
 */
package com.soldanix.simulatetrade;

import android.text.TextUtils;
import android.view.View;

import com.android.volley.VolleyError;
import com.soldanix.action.NetworkRequester;

class TraderDetailRequestCallback implements NetworkRequester.ResponseCallback {

	final CompleteTraderDetailActivity activity;

	TraderDetailRequestCallback(
			CompleteTraderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String result) {
		// The list states are stopped before the empty check, so an empty reply still leaves the
		// list out of its loading state.
		this.activity.loadingView.setVisibility(View.GONE);
		this.activity.listView.stopLoadMore();
		this.activity.listView.stopRefresh();
		if (!TextUtils.isEmpty(result)) {
			this.activity.onDataLoaded(result);
		}
	}

	@Override
	public void onError2(VolleyError error) {
		this.activity.loadingView.setVisibility(View.GONE);
		this.activity.listView.stopLoadMore();
		this.activity.listView.stopRefresh();
	}
}
