package com.soldanix.market;

import android.view.View;

import com.android.volley.VolleyError;
import com.soldanix.action.NetworkRequester;

class HistoryDataListener implements NetworkRequester.ResponseCallback {
	final QMH_HistoryFragment fragment;

	HistoryDataListener(QMH_HistoryFragment fragment) {
		this.fragment = fragment;
	}

	public void onSuccess(String body) {
		// getBytes() uses the platform default charset, which is UTF-8 on Android.
		byte[] data = body.getBytes();
		fragment.onDataReceived(data);
	}

	/**
	 * An error passes no data on; it hides progressBar and clears loading, so a later refresh asks
	 * again.
	 */
	public void onError2(VolleyError error) {
        this.fragment.progressBar.setVisibility(View.GONE);
        this.fragment.loading = false;
	}

}
