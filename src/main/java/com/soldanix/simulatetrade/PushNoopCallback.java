/*
 * Push-related response callback that does nothing on success or on error; it holds the home
 * activity but never reads it.
 */
package com.soldanix.simulatetrade;

import com.android.volley.VolleyError;

import com.soldanix.action.NetworkRequester;

/**
 * 推送空回调。
 */
class PushNoopCallback implements NetworkRequester.ResponseCallback {
    final HomeActivity activity;

    PushNoopCallback(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {}

    @Override
    public void onError2(VolleyError error) {}
}
