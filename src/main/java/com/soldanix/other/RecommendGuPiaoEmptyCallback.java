/*
 * Response callback for RecommendGuPiaoActivity that drops both the reply and any error, so its
 * request has no visible effect on the screen.
 */
package com.soldanix.other;

import com.android.volley.VolleyError;
import com.soldanix.action.NetworkRequester;

class RecommendGuPiaoEmptyCallback implements NetworkRequester.ResponseCallback {

    final RecommendGuPiaoActivity activity;

    RecommendGuPiaoEmptyCallback(RecommendGuPiaoActivity recommendGuPiaoActivity) {
        activity = recommendGuPiaoActivity;
    }

    @Override
    public void onSuccess(String response) {
    }

    @Override
    public void onError2(VolleyError error) {
    }
}
