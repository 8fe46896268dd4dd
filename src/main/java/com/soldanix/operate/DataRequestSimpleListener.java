package com.soldanix.operate;

import android.app.Activity;

import com.android.volley.VolleyError;
import com.soldanix.action.NetworkRequester;

/**
 * A NetworkRequester callback that hands a reply to onComplete and an error to onFailed (neither
 * comes from a cache), then calls onFinish in both cases.
 */
abstract class DataRequestSimpleListener implements NetworkRequester.ResponseCallback {
    final Activity activity;

    DataRequestSimpleListener(Activity activity) {
        this.activity = activity;
    }

    protected abstract void onComplete(boolean isCache, String data);

    protected void onFailed(boolean isCache, Exception error) {
    }

    protected void onFinish() {
    }

    @Override
    public void onSuccess(String response) {
        try {
            onComplete(false, response);
        } finally {
            onFinish();
        }
    }

    @Override
    public void onError2(VolleyError error) {
        try {
            onFailed(false, error);
        } finally {
            onFinish();
        }
    }
}
