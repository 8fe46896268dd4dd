/*
 * Accepts a network reply and ignores both success and error. The stored activity reference is
 * never read in this class.
 */
package com.soldanix.simulatetrade;

import com.android.volley.VolleyError;

import com.soldanix.action.NetworkRequester;

class MncgEmptyCallback implements NetworkRequester.ResponseCallback {
    final MncgActivity activity;

    MncgEmptyCallback(MncgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String resultString) {
    }

    @Override
    public void onError2(VolleyError arg0) {
    }
}
