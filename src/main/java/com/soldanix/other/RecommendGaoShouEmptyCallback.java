/*
 * Response callback for RecommendGaoShouActivity that ignores both the reply and any error, so a
 * request made with it has no visible result.
 */
package com.soldanix.other;

import com.android.volley.VolleyError;
import com.soldanix.action.NetworkRequester;

class RecommendGaoShouEmptyCallback implements NetworkRequester.ResponseCallback {

    final RecommendGaoShouActivity activity;

    RecommendGaoShouEmptyCallback(RecommendGaoShouActivity recommendGaoShouActivity) {
        activity = recommendGaoShouActivity;
    }

    @Override
    public void onSuccess(String result) {
    }

    @Override
    public void onError2(VolleyError error) {
    }
}
