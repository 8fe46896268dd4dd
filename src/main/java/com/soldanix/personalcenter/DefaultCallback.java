package com.soldanix.personalcenter;

import com.android.volley.VolleyError;
import com.soldanix.action.NetworkRequester;

/**
 * A request callback with start, success and failure steps; a network error arrives as a failure
 * with the error's message.
 */
abstract class DefaultCallback implements NetworkRequester.ResponseCallback {
    public abstract void onStart();

    public abstract void onFailure(String errorMsg);

    @Override
    public void onError2(VolleyError error) {
        onFailure(error == null ? null : error.getMessage());
    }
}
