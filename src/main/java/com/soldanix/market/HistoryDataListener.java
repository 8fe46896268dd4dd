package com.soldanix.market;

import android.view.View;

import com.android.volley.VolleyError;
import com.soldanix.action.NetworkRequester;

class HistoryDataListener implements NetworkRequester.ResponseCallback {
	final QMH_HistoryFragment f;

	HistoryDataListener(QMH_HistoryFragment f_) {
		this.f = f_;
	}

	public void onSuccess(String body) {
		// getBytes() uses the platform default charset, which is UTF-8 on Android.
		byte[] data = body.getBytes();
		f.onDataReceived(data);
	}

	/**
	 * An error passes no data on; it hides progressBar and clears loading, so a later refresh asks
	 * again.
	 */
	public void onError2(VolleyError error) {
        this.f.progressBar.setVisibility(View.GONE);
        this.f.loading = false;
	}

}
