/*
 * A Volley error listener tied to a push receiver; onErrorResponse ignores the error, so a failed
 * request brings no retry and no message.
 */
package com.soldanix.push;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Click-report failures are dropped silently.
 */
class ErrorResponseListener implements Response.ErrorListener {
    final MiPushMessageReceiver receiver;

    ErrorResponseListener(MiPushMessageReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
