/*
 * Network callback for the liver list request, which passes a successful response string unchanged
 * to LiverListActivity.onDataLoaded.
 */
package com.soldanix.live;

import com.android.volley.VolleyError;
import com.soldanix.action.NetworkRequester;

class LiverListRequestCallback implements NetworkRequester.ResponseCallback {
    final LiverListActivity activity;

    LiverListRequestCallback(LiverListActivity liverListActivity) {
        this.activity = liverListActivity;
    }

    @Override
    public void onSuccess(String response) {
        this.activity.onDataLoaded(response);
    }

    @Override
    public void onError2(VolleyError error) {
    }
}
