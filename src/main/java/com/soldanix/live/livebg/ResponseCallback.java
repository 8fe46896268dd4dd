/*
 * Passes the raw reply, even when empty, straight to the activity's applyPushSet; network errors
 * do nothing.
 */
package com.soldanix.live.livebg;

import com.soldanix.action.NetworkRequester;

class ResponseCallback implements NetworkRequester.ResponseCallback {
    final LiveBgTabActivity activity;

    ResponseCallback(LiveBgTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String paramString) {
        activity.applyPushSet(paramString);
    }

    @Override
    public void onError2(com.android.volley.VolleyError paramVolleyError) {
    }
}
