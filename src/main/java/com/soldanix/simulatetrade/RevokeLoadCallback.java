/*
 * Receives the reply to the RevokeActivity list load. Both paths hide the loading view and end the
 * list's refresh and load-more states. Only success hands the body to parseEntries.
 */
package com.soldanix.simulatetrade;

import com.android.volley.VolleyError;

import android.view.View;

import com.soldanix.action.NetworkRequester;

class RevokeLoadCallback implements NetworkRequester.ResponseCallback {
    final RevokeActivity activity;

    RevokeLoadCallback(RevokeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError2(VolleyError error) {
        activity.loadingView.setVisibility(View.GONE);
        activity.listView.stopLoadMore();
        activity.listView.stopRefresh();
    }

    @Override
    public void onSuccess(String data) {
        activity.loadingView.setVisibility(View.GONE);
        activity.listView.stopLoadMore();
        activity.listView.stopRefresh();
        // The UI is reset before parsing, so an exception in parseEntries still leaves the list
        // indicators stopped.
        activity.parseEntries(data);
    }
}
