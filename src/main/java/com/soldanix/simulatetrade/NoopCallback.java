/*
 * Response callback that ignores both success and error, for home activity requests whose outcome
 * is not used.
 */
package com.soldanix.simulatetrade;

import com.android.volley.VolleyError;

import com.soldanix.action.NetworkRequester;

class NoopCallback implements NetworkRequester.ResponseCallback {
    final HomeActivity activity;

    NoopCallback(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {}

    @Override
    public void onError2(VolleyError error) {}
}
