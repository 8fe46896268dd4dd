/*
 * Receives the network response for one period-data request and passes it to the history fragment
 * together with the path it was requested for.
 */
package com.soldanix.market;

import android.view.View;

import com.soldanix.action.NetworkRequester;

class HistoryFileCallback implements NetworkRequester.ResponseCallback {
    HistoryFileCallback(QM_HistoryFragment fragment, String path) {
        this.fragment = fragment;
        this.path = path;
    }

    public void onError2(com.android.volley.VolleyError networkError) {
        // On failure the fragment only hides its loading bar; no data is handed over.
        fragment.loadingBar.setVisibility(View.GONE);
    }

    public void onSuccess(String str) {
        // getBytes() uses the platform default charset to turn the response text into the raw
        // bytes that handlePeriodData parses.
        fragment.handlePeriodData(str.getBytes(), path);
    }

    final String path;

    final QM_HistoryFragment fragment;
}
