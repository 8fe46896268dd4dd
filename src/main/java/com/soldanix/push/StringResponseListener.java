/*
 * Volley success listener for MiPushMessageReceiver's requests; the reply text arrives here and is
 * not used.
 */
package com.soldanix.push;

import com.android.volley.Response;

class StringResponseListener implements Response.Listener<String> {
    final MiPushMessageReceiver receiver;

    StringResponseListener(MiPushMessageReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void onResponse(String result) {
    }
}
