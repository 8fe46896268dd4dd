/*
 * Callback for the history request. On success it hides the loading view, lets parseHistory fill
 * the activity's data, and refreshes the adapter. It then ends the load-more state and turns
 * pull-to-load off. On error only the loading view is hidden.
 */
package com.soldanix.live;

import android.view.View;

import com.android.volley.VolleyError;
import com.soldanix.action.NetworkRequester;

class HistoryLoadCallback implements NetworkRequester.ResponseCallback {

	final HistoryLiveActivity activity;

	HistoryLoadCallback(HistoryLiveActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String responseData) {
		activity.loadingView.setVisibility(View.GONE);
		activity.parseHistory(responseData);
		activity.adapter.notifyDataSetChanged();
		activity.listView.stopLoadMore();
		activity.listView.setPullLoadEnable(false);
	}

	@Override
	public void onError2(VolleyError error) {
		activity.loadingView.setVisibility(View.GONE);
	}
}
