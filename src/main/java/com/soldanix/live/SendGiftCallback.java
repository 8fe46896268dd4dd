/*
 * Network callback for SendGiftActivity, which hands a successful response string straight to
 * onGiftInfoLoaded.
 */
package com.soldanix.live;

import com.android.volley.VolleyError;
import com.soldanix.action.NetworkRequester;

class SendGiftCallback implements NetworkRequester.ResponseCallback {
    final SendGiftActivity activity;

    SendGiftCallback(SendGiftActivity sendGiftActivity) {
        this.activity = sendGiftActivity;
    }

    @Override
    public void onSuccess(String response) {
        this.activity.onGiftInfoLoaded(response);
    }

    @Override
    public void onError2(VolleyError error) {
    }
}
